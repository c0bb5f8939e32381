package app.ads

import android.app.Application
import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.hm.admanagerx.AdConfig

/**
 * One app open placement: loads its ad and holds it until shown. The callbacks are the live events
 * AdLoadAction observes for its caller.
 */
class AppOpenAdManager(val application: Application) {
    var appOpenAd: AppOpenAd? = null
    lateinit var adConfigManager: AdPlacement
    private var loadedConfig: AdConfig? = null
    // The config of the last load, else the placement's own.
    var adConfig: AdConfig
        get() = loadedConfig ?: adConfigManager.adConfig
        set(value) { loadedConfig = value }
    var isLoading = false
    var isShowing = false
    var loadTime = 0L
    var sessionCount = 1L
    var loadingDialog: Dialog? = null
    var loadedEvent: androidx.lifecycle.g0_2<Any?>? = null
    var failedEvent: androidx.lifecycle.g0_2<Any?>? = null
    var dismissEvent: androidx.lifecycle.g0_2<Any?>? = null
    var impressionEvent: androidx.lifecycle.g0_2<Any?>? = null
    var showEvent: androidx.lifecycle.g0_2<Any?>? = null
    var clickEvent: androidx.lifecycle.g0_2<Any?>? = null

    // For app-level placements on the process lifecycle: each return to the foreground requests
    // a new ad when none is held. DownloadRepository.destroyAds removes it.
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (appOpenAd == null) loadAd(adConfigManager, adConfig, loadedEvent, failedEvent, null)
        }
    }

    /**
     * Requests an ad unless the user is premium, the placement is off, a request is running or an
     * ad is held; then onSkip gets Unit. A loaded ad gives onLoaded Unit, a failed request
     * onFailed the error message.
     */
    // Requests again with the placement and events of the last load.
    fun loadAd() = loadAd(adConfigManager, adConfig, loadedEvent, failedEvent, null)

    fun loadAd(
        adConfigManager: AdPlacement,
        adConfig: AdConfig,
        onLoaded: androidx.lifecycle.g0_2<Any?>?,
        onFailed: androidx.lifecycle.g0_2<Any?>?,
        onSkip: androidx.lifecycle.g0_2<Any?>?
    ) {
        this.adConfigManager = adConfigManager
        this.adConfig = adConfig
        val adState = when {
            AdLogger.isPremiumUser(application) -> PremiumUser
            !adConfig.isAdShow -> RemoteDisabled
            isLoading -> RequestInFlight
            appOpenAd != null -> HasLoadedAd
            else -> ReadyToLoad
        }
        if (adState != ReadyToLoad) {
            onSkip?.j(Unit)
            AdLogger.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} $adState", "AppOpenAdX")
            return
        }
        // Only the request that runs takes the events, so a skipped call leaves the running one's.
        loadedEvent = onLoaded
        failedEvent = onFailed
        isLoading = true
        val adUnitId = AdLogger.getAdUnitId(application, adConfig.adId)
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoading = false
                appOpenAd = ad
                loadTime = System.currentTimeMillis()
                loadedEvent?.j(Unit)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isLoading = false
                AdLogger.logError("${adConfigManager.name} Ad failed to load ${error.message}", "AppOpenAdX")
                failedEvent?.j(error.message)
            }
        })
    }
}
