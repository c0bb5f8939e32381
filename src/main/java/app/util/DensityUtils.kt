package app.util

import kotlin.math.roundToInt

/** Pixel sizes from TypedValue.applyDimension results. */
object DensityUtils {
    /** Rounds a dimension already converted to pixels to the nearest whole pixel. */
    fun toPixels(value: Float): Int = value.roundToInt()
}
