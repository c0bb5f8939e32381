/*
 * Serves as a no-argument callback that logs a banner ad click in mode 0 or an impression in mode
 * 1; any other mode does nothing.
 */
package app.download3

import app.download4.logDebug

class AdEventLogger : () -> Unit {

    companion object {
        @JvmField
        val NO_OP_LOGGER: AdEventLogger = AdEventLogger(2)

        @JvmField
        val CLICK_LOGGER: AdEventLogger = AdEventLogger(0)

        @JvmField
        val IMPRESSION_LOGGER: AdEventLogger = AdEventLogger(1)
    }

    var mode: Int = 0

    constructor(mode: Int) {
        this.mode = mode
    }

    override fun invoke() {
        // Mode 2, used by NO_OP_LOGGER, falls to the empty branch.
        when (mode) {
            0 -> logDebug("MonetizationPlanTag", "loadExpBannerAd: onAdClicked")
            1 -> logDebug("MonetizationPlanTag", "loadExpBannerAd: onAdImpression")
            else -> {}
        }
    }
}
