/*
 * Draws the rect inherited from BaseRectDrawer as a plain rectangle when shape is 0, and otherwise
 * with rounded corners of radii rx and ry.
 */
package app.ui.indicator

import android.graphics.Canvas
import config.IndicatorConfig

class RectangleDrawer(indicatorOptions: IndicatorConfig, val shape: Int) :
    BaseRectDrawer(
        indicatorOptions
    ) {

    override fun drawShape(
        canvas: Canvas,
        rx: Float,
        ry: Float
    ) {
        when (shape) {
            0 -> canvas.drawRect(rect, paint)
            else -> canvas.drawRoundRect(rect, rx, ry, paint)
        }
    }
}
