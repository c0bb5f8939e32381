/*
 * Reacts to ad events for the VideoQualityBottomSheet ad container, chosen by mode: 0 shows a
 * loaded banner, 1 hides on denial unless an ad is loaded, 2 logs a load, 3 shows a native ad, and
 * any other mode hides on native denial unless an ad is ready.
 */
package app.download3

import app.ads.AdManager
import app.ads.AdPlacement
import app.download4.hide
import app.download4.logDebug

class BannerAdCallback(
    private val adType: AdPlacement,
    private val host: VideoQualityBottomSheet,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                logDebug("MonetizationPlanTag", "loadExpBannerAd: onAdLoaded")
                AdManager.showAd(adType, host.binding?.dpAdContainer)
            }
            1 -> {
                logDebug("MonetizationPlanTag", "loadExpBannerAd: onAdRequestDenied")
                // The container stays visible when an ad of this placement is already loaded, so a
                // denied request only hides it when nothing is loaded.
                if (!AdManager.isAdLoaded(adType)) {
                    host.binding?.dpAdContainer?.hide()
                }
            }
            2 -> {
                logDebug(
                    "MonetizationPlanTag",
                    " " + adType.name + " onAdLoaded: activity:" + host
                )
            }
            3 -> {
                AdManager.showNativeAd(adType, host.binding?.dpAdContainer)
            }
            else -> {
                logDebug(
                    "MonetizationPlanTag",
                    "loadNative: CONVERSATION_NATIVE_NO_REFRESH_AD onAdRequestDenied"
                )
                if (!AdManager.isAdReady(adType)) {
                    host.binding?.dpAdContainer?.hide()
                }
            }
        }
    }
}
