/*
 * Loads a rewarded ad after a chain of gating checks and keeps the loaded ad and its callbacks for
 * later. The load method stores the placement and callbacks, gets a status from resolveAdMode and
 * refines it. A request goes out only if the final status is PopupClickListener, the alias of
 * ReadyToLoad. Any other status calls onSkip and logs the reason instead.
 */
package app.ads

import android.app.Application
import android.app.Dialog
import androidx.lifecycle.g0_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import app.ads.AdLogger.getAdUnitId as resolveText
import app.ads.AdLogger.logError
import app.ads.ReadyToLoad as PopupClickListener
import app.ads.HasLoadedAd as GuideButtonClickListener
import app.ads.SdkNotInitialized as CallbackCoroutine
import app.ads.LoadPending as AdLoadListenerAdapter
import app.ads.RemoteDisabled as DownloaderViewHolder
import app.ads.RequestInFlight as ClickHandler
import app.ads.SessionLimitReached as DownloaderItem
import app.ads.PremiumUser as ActivityBrowserBinding
import app.ads.NoInternet as ProductParams
import app.ads.AdManager as AdStateManager

class RewardedAdManager(val context: Application) {
    var rewardedAd: RewardedAd? = null
    var isLoading: Boolean = false
    lateinit var adConfigManager: AdPlacement
    lateinit var adConfig: AdConfig
    /**
     * Both counters start at 1 and are compared against the config's load-on and session limits.
     */
    var loadCount = 1L
    var sessionCount = 1L
    var onErrorCallback: g0_2<Any?>? = null
    var onDismissCallback: g0_2<Any?>? = null
    var onLoadCallback: g0_2<Any?>? = null
    var onFailCallback: g0_2<Any?>? = null
    var onShowCallback: g0_2<Any?>? = null
    var onCloseCallback: g0_2<Any?>? = null
    var loadingDialog: Dialog? = null
    val rewardedAdListener = AdCallbackRouter(this, 2)
    /**
     * Built on first use, which is the first request that gets past the gating checks.
     */
    val adAnalyticsTracker by lazy { AdAnalyticsTracker(context) }


    fun load(adConfigManager: AdPlacement, adConfig: AdConfig, onLoad: g0_2<Any?>?, onError: g0_2<Any?>?, onSkip: g0_2<Any?>?) {
        this.adConfigManager = adConfigManager
        this.adConfig = adConfigManager.adConfig
        onLoadCallback = onLoad
        onErrorCallback = onError
        var result = resolveAdMode()
        // Example: resolveAdMode returns PopupClickListener and no ad is held. If
        // AdStateManager.pendingInit is true, fullScreenAdLoadOnCount is 3 and loadCount is 1, the
        // result becomes AdLoadListenerAdapter(fullScreenAdCount) and no request is sent.
        if (result == PopupClickListener && rewardedAd != null) result = GuideButtonClickListener
        else if (result == PopupClickListener && !AdStateManager.pendingInit) result = CallbackCoroutine
        else if (result == PopupClickListener) result = when {
            this.adConfig.fullScreenAdLoadOnCount <= 0 -> PopupClickListener
            loadCount == this.adConfig.fullScreenAdLoadOnCount -> PopupClickListener
            else -> AdLoadListenerAdapter(this.adConfig.fullScreenAdCount)
        }
        // On any other status, onSkip gets Unit and a message such as "<name>_<adType> <status>"
        // is logged before returning.
        if (result != PopupClickListener) {
            onSkip?.let { it.j(Unit) }
            val message = adConfigManager.name + "_" + adConfigManager.adConfig.adType + " " + result
            logError(message, "RewardedAdLoaderX")
            return
        }
        val build = AdRequest.Builder().build()
        val adUnitId = resolveText(context, adConfig.adId)
        com.applovin.exoplayer2.h0_2.v(adConfigManager.name, "_", adConfigManager.adConfig.adType, " Ad loaded request", "RewardedAdLoaderX")
        com.applovin.exoplayer2.h0_2.u(adConfigManager.name, "_", adConfigManager.adConfig.adType, "_request", context)
        adAnalyticsTracker.trackAdRequest()
        // isLoading is set before the request, so any load that starts in the meantime gets
        // ClickHandler from resolveAdMode and skips.
        isLoading = true
        RewardedAd.load(context, adUnitId, build, RewardedLoadCallback(this, adConfigManager, onLoad, onError))
    }
    /**
     * Reuses the stored placement and callbacks and passes no onSkip. It needs an earlier load,
     * because the lateinit fields throw when they are unset.
     */
    fun reload() = load(adConfigManager, adConfig, onLoadCallback, onErrorCallback, null)

    /**
     * The checks run in order and the first match wins. Example: with network, no premium and ads
     * enabled, if fullScreenAdSessionCount is 2 and sessionCount is 3, the result is
     * DownloaderItem; a limit of 0 always gives PopupClickListener.
     */
    fun resolveAdMode(): com.bumptech.glide.e_2 {
        val ctx = context
        return when {
            !ctx.isNetworkAvailable() -> ProductParams
            ctx.isPremium() -> ActivityBrowserBinding
            !adConfig.isAdShow -> DownloaderViewHolder
            isLoading -> ClickHandler
            sessionCount <= adConfig.fullScreenAdSessionCount || adConfig.fullScreenAdSessionCount == 0L -> PopupClickListener
            else -> DownloaderItem
        }
    }
}
