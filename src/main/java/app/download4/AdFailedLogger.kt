package app.download4

import app.ads.AdPlacement

// kind 0 logs a failed show, any other kind a failed load
internal class AdFailedLogger(private val placement: AdPlacement, private val kind: Int) : (String) -> Unit {
    /**
     * The error text is ignored; only placement name and kind shape the message.
     */
    override fun invoke(error: String) {
        when (kind) {
            0 -> logDebug("MonetizationPlanTag", "show ${placement.name}onAdFailed")
            else -> logDebug("MonetizationPlanTag", " ${placement.name}onAdFailed")
        }
    }
}
