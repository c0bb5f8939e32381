/*
 * Works as a no-argument callback that has a VideoQualityBottomSheet load one ad. Type 0 asks for
 * a native ad and any other type asks for a banner, and each loads only when AdConfig.adType
 * matches (1 for native, 2 for banner).
 */
package app.download3

import com.hm.admanagerx.AdConfig
import app.ads.AdPlacement
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AdTypeLambda(
    private val config: AdConfig,
    private val dialog: VideoQualityBottomSheet,
    private val type: Int,
) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> {
                if (config.adType == 1) {
                    dialog.loadNativeAd(AdPlacement.DOWNLOAD_OPTION_NATIVE)
                }
            }
            else -> {
                if (config.adType == 2) {
                    dialog.loadBannerAd(AdPlacement.DOWNLOAD_OPTION_BANNER_AD, true)
                }
            }
        }
    }
}
