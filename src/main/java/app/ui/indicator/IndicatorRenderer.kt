/*
 * Chooses a concrete drawer for the configured indicator type when constructed and forwards every
 * onDraw to it.
 */
package app.ui.indicator

import android.graphics.Canvas
import config.IndicatorConfig

class IndicatorRenderer(indicatorOptions: IndicatorConfig) : Drawer {

    lateinit var drawer: BaseIndicatorDrawer

    @Override
    override fun onDraw(canvas: Canvas) {
        drawer.onDraw(canvas)
    }

    /**
     * Type 2 gives RectangleDrawer shape 0, type 4 gives shape 1, and any other type falls back to
     * dots; calling this again replaces the drawer.
     */
    fun createDrawer(indicatorOptions: IndicatorConfig) {
        drawer = when (indicatorOptions.indicatorType) {
            2 -> {
                RectangleDrawer(
                    indicatorOptions,
                    0
                )
            }

            4 -> {
                RectangleDrawer(
                    indicatorOptions,
                    1
                )
            }

            else -> DotIndicatorDrawer(indicatorOptions)
        }
    }

    init {
        createDrawer(indicatorOptions)
    }
}
