package app.ads

import android.app.Application
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.callback.AdCallback
import app.util.BrowserHost
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

/**
 * AdManager's store: one holder per placement name and kind, and the load, show and readiness
 * steps it hands on to them. A load waits in registerLoadCallback until the ads are initialized.
 */
abstract class AdLoaderCache {

    lateinit var application: Application

    // Set once the Mobile Ads SDK reports its initialization complete.
    var isInitialized = false

    val appOpenLoaders = HashMap<String, AppOpenAdManager>()
    val bannerAds = HashMap<String, BannerAdHolder>()
    val nativeAds = HashMap<String, NativeAdLoader>()
    val interstitialLoaders = HashMap<String, InterstitialAdLoader>()
    val rewardedLoaders = HashMap<String, RewardedAdManager>()

    fun application(): Application = application

    // The remote config of the placement when one is set, else its local default.
    private fun configOf(placement: AdPlacement) =
        placement.adConfig.fetchAdConfigFromRemote(placement.name) ?: placement.adConfig

    /**
     * Banner (type 1) or native (any other type) load. A skipped or failed load reports
     * onFailed with no error.
     */
    fun loadAdWithLifecycle(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        adContainer: FrameLayout?,
        onLoaded: (() -> Unit)?,
        onFailed: ((LoadAdError?) -> Unit)?,
        onClicked: (() -> Unit)?,
        onImpression: (() -> Unit)?,
        onOpened: (() -> Unit)?
    ) {
        val adConfig = configOf(adConfigManager)
        val onHidden: (() -> Unit)? = onFailed?.let { { it(null) } }
        val onError: ((String) -> Unit)? = onFailed?.let { { _: String -> it(null) } }
        val load: (Unit) -> Unit = if (adConfigManager.adConfig.adType == 1) {
            BannerAdLoadLambda(adContainer, lifecycleOwner, adConfig, adConfigManager, this, onHidden, onLoaded, onClicked, onImpression, onError)
        } else {
            NativeAdLoadLambda(adContainer, lifecycleOwner, adConfig, adConfigManager, this, onHidden, onLoaded, onClicked, onImpression, onError)
        }
        registerLoadCallback(adConfigManager, lifecycleOwner.observeLiveData { load(Unit) })
    }

    /**
     * Full-screen load: app open for type 4 placements, interstitial otherwise. A skipped or
     * failed load reports onFailed with no error.
     */
    fun loadInterstitialWithLifecycle(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        onLoaded: (() -> Unit)?,
        onFailed: ((LoadAdError?) -> Unit)?,
        onClicked: (() -> Unit)?
    ) {
        val adConfig = configOf(adConfigManager)
        val onSkip: (() -> Unit)? = onFailed?.let { { it(null) } }
        // AdLoadAction's first event slot hears the loaded ad, its second the failure message.
        val action = AdLoadAction(
            adConfig, onSkip, adConfigManager, this, lifecycleOwner, onLoaded,
            onFailed?.let { { _: Any? -> it(null) } },
            if (adConfigManager.adConfig.adType == 4) 0 else 1
        )
        registerLoadCallback(adConfigManager, lifecycleOwner.observeLiveData { action(Unit) })
    }

    /**
     * Shows the placement's loaded full-screen ad on activity; without one, onFailed runs at once
     * so the caller's flow goes on.
     */
    fun showSplashInternal(
        activity: BrowserHost,
        adConfigManager: AdPlacement,
        container: FrameLayout?,
        onImpression: (() -> Unit)?,
        onDismissed: AdCallback?,
        onFailed: AdCallback?,
        onClicked: (() -> Unit)?,
        onShown: (() -> Unit)?,
        onClosed: (() -> Unit)?
    ) {
        val openAd = appOpenLoaders[adConfigManager.name]?.appOpenAd
        val interstitial = interstitialLoaders[adConfigManager.name]?.interstitialAd
        val callback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() { onShown?.invoke() }
            override fun onAdImpression() { onImpression?.invoke() }
            override fun onAdClicked() { onClicked?.invoke() }
            override fun onAdFailedToShowFullScreenContent(error: AdError) { onFailed?.invoke() }
            override fun onAdDismissedFullScreenContent() {
                onClosed?.invoke()
                onDismissed?.invoke()
            }
        }
        when {
            openAd != null -> {
                openAd.fullScreenContentCallback = callback
                appOpenLoaders[adConfigManager.name]?.appOpenAd = null
                openAd.show(activity)
            }
            interstitial != null -> {
                interstitial.fullScreenContentCallback = callback
                interstitialLoaders[adConfigManager.name]?.interstitialAd = null
                interstitial.show(activity)
            }
            else -> onFailed?.invoke()
        }
    }

    // Puts the placement's banner into adContainer once it has loaded.
    fun showBannerInternal(adConfigManager: AdPlacement, adContainer: FrameLayout?) {
        val holder = bannerAds[adConfigManager.name] ?: return
        val adView = holder.adView?.takeIf { holder.isLoaded } ?: return
        if (adContainer == null) return
        holder.isShowing = true
        (adView.parent as? android.view.ViewGroup)?.removeView(adView)
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adContainer.visibility = android.view.View.VISIBLE
    }

    // Whether a full-screen ad (app open or interstitial) is loaded for the placement.
    fun isFullScreenAdReady(adConfigManager: AdPlacement): Boolean =
        appOpenLoaders[adConfigManager.name]?.appOpenAd != null ||
            interstitialLoaders[adConfigManager.name]?.interstitialAd != null

    // Whether the placement's interstitial request is still out.
    fun isInterstitialLoading(adConfigManager: AdPlacement): Boolean =
        interstitialLoaders[adConfigManager.name]?.requestInFlight == true

    // Whether the placement's app open request is still out.
    fun isAppOpenLoading(adConfigManager: AdPlacement): Boolean =
        appOpenLoaders[adConfigManager.name]?.isLoading == true

    // Drops the placement's app open ad and its holder; a null placement does nothing.
    fun clearOpenAd(adConfigManager: AdPlacement?) {
        if (adConfigManager == null) return
        appOpenLoaders[adConfigManager.name]?.appOpenAd = null
        appOpenLoaders.remove(adConfigManager.name)
    }

    fun destroyInterstitialInternal(adConfigManager: AdPlacement) {
        interstitialLoaders[adConfigManager.name]?.interstitialAd = null
        interstitialLoaders.remove(adConfigManager.name)
    }
}
