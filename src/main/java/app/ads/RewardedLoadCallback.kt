package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The answer to a rewarded request: a loaded ad is kept by the manager and goes to onLoad; a
 * failure sends its message to onError.
 */
class RewardedLoadCallback(
    private val manager: RewardedAdManager,
    private val adConfigManager: AdPlacement,
    private val onLoad: androidx.lifecycle.g0_2<Any?>?,
    private val onError: androidx.lifecycle.g0_2<Any?>?
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        manager.isLoading = false
        manager.rewardedAd = ad
        AdLogger.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad loaded", "RewardedAdLoaderX")
        onLoad?.j(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.isLoading = false
        AdLogger.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad failed to load ${error.message}", "RewardedAdLoaderX")
        onError?.j(error.message)
    }
}
