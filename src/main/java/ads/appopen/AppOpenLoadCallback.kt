package ads.appopen

import app.network.exchange.AdErrorFactory
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(val owner: AppOpenManager) : AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * Called when an app open ad has loaded.
     *
     * @param ad the loaded app open ad.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad

        // An empty class name is used when no activity is current.
        val className = owner.currentActivity?.javaClass?.name ?: ""
        AdErrorFactory.addDebugProviderId(ad, owner.adUnitId, "AppOpenAd", className)


        // Starts the four-hour freshness window that isAdAvailable() checks.
        owner.loadTime = Date().time
    }

    /**
     * Called when an app open ad has failed to load.
     *
     * @param loadAdError the error.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    }
}
