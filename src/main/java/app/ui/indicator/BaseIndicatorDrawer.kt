/*
 * Shared base for indicator drawers: it holds an anti-aliased Paint, an AnimationManager bound to
 * this drawer, the item size, and an ArgbEvaluator that the constructor creates only for animation
 * types 4 and 5.
 */
package app.ui.indicator

import android.animation.ArgbEvaluator
import android.graphics.Paint
import animation.AnimationManager
import config.IndicatorConfig

abstract class BaseIndicatorDrawer(val options: IndicatorConfig) : Drawer {

    val paint: Paint = Paint()
    val animator: AnimationManager
    var itemWidth = 0f
    var itemHeight = 0f

    init {
        paint.isAntiAlias = true
        animator = AnimationManager(this)
    }

    var colorEvaluator: ArgbEvaluator? = null

    init {
        if (options.animationType == 4 || options.animationType == 5) {
            colorEvaluator = ArgbEvaluator()
        }
    }

    open fun calculateWidth(): Int {
        return options.maxRadius().toInt() + 3
    }
}
