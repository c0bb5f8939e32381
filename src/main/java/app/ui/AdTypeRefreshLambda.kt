/*
 * Runs one ad refresh step for the home fragment when invoked, chosen by Kind and gated on the
 * AdConfig's adType. NATIVE acts only when adType is 1 and calls showBannerAd, while BANNER acts
 * only when adType is 2 and calls loadExpBannerAd. In both cases isAdLoadAgain picks the REFRESH
 * or the NO_REFRESH placement.
 */
package app.ui

import com.hm.admanagerx.AdConfig
import app.ads.AdPlacement
import home.AdFragment as HomeFragment

internal class AdTypeRefreshLambda(
    config: AdConfig,
    fragment: HomeFragment,
    kind: AdTypeRefreshLambda.Kind,
) : () -> Unit {
    enum class Kind {
        NATIVE, BANNER
    }

    private val kind: AdTypeRefreshLambda.Kind = kind

    private val config: AdConfig = config

    private val fragment: HomeFragment = fragment

    override fun invoke() {
        // A branch whose adType does not match does nothing. For example, BANNER with adType 1
        // returns without loading any ad.
        when (kind) {
            AdTypeRefreshLambda.Kind.NATIVE -> {
                // ad type 1: native
                if (config.adType == 1) {
                    HomeFragment.showBannerAd(fragment,
                        if (config.isAdLoadAgain) AdPlacement.NATIVE_REFRESH_AD else AdPlacement.NATIVE_NO_REFRESH_AD,
                        true
                    )
                }
            }

            AdTypeRefreshLambda.Kind.BANNER -> {
                // ad type 2: banner
                if (config.adType == 2) {
                    HomeFragment.loadExpBannerAd(fragment,
                        if (config.isAdLoadAgain) AdPlacement.BANNER_REFRESH_AD else AdPlacement.BANNER_NO_REFRESH_AD,
                        true
                    )
                }
            }
        }

    }

}
