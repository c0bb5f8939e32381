/*
 * Handles a failed ad load for VideoQualityBottomSheet. Mode 0 runs the sheet's banner callback,
 * hides its ad container when asked, and logs. Mode 1 hides the container and runs the native ad
 * callback.
 */
package app.download3

import app.download4.hide
import app.download4.logDebug
import com.google.android.gms.ads.LoadAdError
import app.download3.VideoQualityBottomSheet as AdLogger

class AdFailureCallback : (LoadAdError?) -> Unit {
    private var host: AdLogger
    private var hideContainer: Boolean
    private var mode: Int

    private constructor(host: AdLogger, hideContainer: Boolean, mode: Int) {
        this.host = host
        this.hideContainer = hideContainer
        this.mode = mode
    }

    constructor(host: AdLogger, failParent: Boolean) : this(host, failParent, 0)
    /**
     * The one-argument form always hides the container and selects mode 1.
     */
    constructor(host: AdLogger) : this(host, true, 1)

    override fun invoke(message: LoadAdError?) {
        // A null error becomes the text "null" through toString, so onAdFailed always receives a
        // string.
        onAdFailed(message?.message.toString())
    }

    public fun onAdFailed(message: String) {
        when (mode) {
            0 -> {
                val failureCallback = host.bannerAdCallback
                if (failureCallback != null) {
                    failureCallback.invoke()
                }
                if (hideContainer) {
                    host.binding?.dpAdContainer?.hide()
                }
                logDebug("MonetizationPlanTag", "loadExpBannerAd: onAdFailed")
            }
            else -> {
                if (hideContainer) {
                    host.binding?.dpAdContainer?.hide()
                }
                host.nativeAdCallback?.invoke()
            }
        }
    }
}
