package app.util
/** scratch: stands for the missing rounding helper AppUtils.sendFeedbackEmail names. */
object DensityUtils { fun roundToInt(value: Float): Int = Math.round(value) }
