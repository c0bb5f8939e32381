/*
 * Requests one interstitial ad per loader. Before asking the Google Mobile Ads SDK, it checks
 * premium status, the remote switch, an in-flight flag and session counters. loadInterstitialAd
 * stores the placement, config and callbacks in fields, which lets reloadAd repeat the last
 * request without arguments. reloadAd therefore needs an earlier loadInterstitialAd call, because
 * the lateinit fields are unset until then. The SDK result goes to InterstitialLoadCallback, which
 * gets this loader, the placement and both load callbacks.
 */
package app.ads

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import kotlin.Unit

class InterstitialAdLoader(context: Application) {
    val context: Context = context
    lateinit var adConfig: AdConfig
    var interstitialAd: InterstitialAd? = null
    var onFailedCallback: androidx.lifecycle.g0_2<Any?>? =
        null
    var onImpressionCallback: androidx.lifecycle.g0_2<Any?>? =
        null
    var onDismissedCallback: androidx.lifecycle.g0_2<Any?>? =
        null
    var onShownCallback: androidx.lifecycle.g0_2<Any?>? =
        null
    var onLoadedCallback: androidx.lifecycle.g0_2<Any?>? =
        null
    var onClickedCallback: androidx.lifecycle.g0_2<Any?>? =
        null
    lateinit var adConfigManager: AdPlacement
    /**
     * sessionCount starts at 1 and is compared against the config's session cap in
     * checkInterAdLoad.
     */
    var sessionCount = 1L
    var lastLoadedSessionCount = 0L
    /**
     * Set just before the SDK call, so further calls report RequestInFlight until something resets
     * it.
     */
    var requestInFlight = false
    val analyticsTracker = lazy { AdAnalyticsTracker(this.context) }
    var dialog: Dialog? = null
    val adLoaderCallback = AdCallbackRouter(this, 1)

    /**
     * Checks run in order and the first match wins, so a premium user is reported as PremiumUser
     * even if ads are also remotely disabled.
     */
    fun checkInterAdLoad(): com.bumptech.glide.e_2 = when {
        AdLogger.isPremiumUser(context) -> PremiumUser
        !adConfig.isAdShow -> RemoteDisabled
        requestInFlight -> RequestInFlight
        // A cap of 0 disables this check. With fullScreenAdSessionCount 3, sessionCount 3 still
        // passes and 4 returns SessionLimitReached.
        sessionCount > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L -> SessionLimitReached
        else -> ReadyToLoad
    }

    fun adAnalyticsTracker(): AdAnalyticsTracker = analyticsTracker.value as AdAnalyticsTracker

    fun loadInterstitialAd(
        adConfigManager2: AdPlacement,
        adConfig2: AdConfig,
        onAdFailedToLoad: androidx.lifecycle.g0_2<Any?>?,
        onAdLoaded: androidx.lifecycle.g0_2<Any?>?,
        onAdDismiss: androidx.lifecycle.g0_2<Any?>?,
    ) {
        adConfigManager = adConfigManager2
        adConfig = adConfig2
        onFailedCallback = onAdFailedToLoad
        onLoadedCallback = onAdLoaded
        // adConfig must be assigned first, because checkInterAdLoad reads it.
        var adState = checkInterAdLoad()
        Log.e("InterAdLoaderX", "checkInterAdLoad: $adState")
        // The second gate runs only when the first passed. It blocks when an ad is already held,
        // when AdManager is not initialized, or when the load-on count does not match. For
        // example, with fullScreenAdLoadOnCount 2 and lastLoadedSessionCount 0, the state becomes
        // LoadPending, and the load proceeds only once lastLoadedSessionCount equals 2. A count of
        // 0 skips this check.
        if (adState == ReadyToLoad) {
            adState = when {
                interstitialAd != null -> HasLoadedAd
                !AdManager.isInitialized -> SdkNotInitialized
                adConfig.fullScreenAdLoadOnCount > 0L && lastLoadedSessionCount != adConfig.fullScreenAdLoadOnCount -> LoadPending(adConfig.fullScreenAdCount)
                else -> ReadyToLoad
            }
        }

        // Any blocked state calls j with Unit on onAdDismiss, logs the state, and sends no
        // request.
        if (adState != ReadyToLoad) {
            onAdDismiss?.j(Unit)
            AdLogger.logTagged("${adConfigManager2.name}_${adConfigManager2.adConfig.adType} $adState", "InterAdLoaderX")
            return
        }

        val adRequest: AdRequest = AdRequest.Builder().build()
        val newAdUnitId: String = AdLogger.getAdUnitId(
            context, adConfig2.adId
        )
        val placementName = adConfigManager2.name
        val placementConfig = adConfigManager2.adConfig
        com.applovin.exoplayer2.h0_2.v(placementName, "_", placementConfig.adType, " Ad loaded request", "InterAdLoaderX")
        com.applovin.exoplayer2.h0_2.u(adConfigManager2.name, "_", placementConfig.adType, "_request", context)
        AdLogger.logDebug(context, "${adConfigManager2.name} request send")
        adAnalyticsTracker().trackAdRequest()
        // The request is counted by the analytics tracker before the flag is raised and the load
        // starts.
        requestInFlight = true

        InterstitialAd.load(
            context, newAdUnitId, adRequest,
            InterstitialLoadCallback(this, adConfigManager2, onAdFailedToLoad, onAdLoaded)
        )
    }

    /**
     * reloadAd passes a null dismiss listener, so a blocked reload only produces the log line.
     */
    fun reloadAd() {
        loadInterstitialAd(
            adConfigManager2 = adConfigManager,
            adConfig2 = adConfig,
            onAdFailedToLoad = onFailedCallback,
            onAdLoaded = onLoadedCallback,
            onAdDismiss = null
        )
    }

}
