package app.download4

import app.ads.AdPlacement
import com.google.android.gms.ads.LoadAdError

// kind 0 logs a failed show, any other kind a failed load
internal class AdFailedLogger(private val placement: AdPlacement, private val kind: Int) : (LoadAdError?) -> Unit {
    /**
     * The error text is ignored; only placement name and kind shape the message.
     */
    override fun invoke(error: LoadAdError?) {
        when (kind) {
            0 -> logDebug("MonetizationPlanTag", "show ${placement.name}onAdFailed")
            else -> logDebug("MonetizationPlanTag", " ${placement.name}onAdFailed")
        }
    }
}
