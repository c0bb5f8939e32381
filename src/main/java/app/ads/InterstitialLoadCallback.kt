package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The answer to an interstitial request: a loaded ad is kept by the loader and goes to onLoaded;
 * a failure sends its message to onFailed. Either way the loader may request again.
 */
class InterstitialLoadCallback(
    private val loader: InterstitialAdLoader,
    private val adConfigManager: AdPlacement,
    private val onLoaded: androidx.lifecycle.g0_2<Any?>?,
    private val onFailed: androidx.lifecycle.g0_2<Any?>?
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        loader.requestInFlight = false
        loader.interstitialAd = ad
        AdLogger.logTagged("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad loaded", "InterAdLoaderX")
        onLoaded?.j(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loader.requestInFlight = false
        AdLogger.logTagged("${adConfigManager.name}_${adConfigManager.adConfig.adType} Ad failed to load ${error.message}", "InterAdLoaderX")
        onFailed?.j(error.message)
    }
}
