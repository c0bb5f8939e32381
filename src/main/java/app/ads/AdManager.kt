/*
 * Sets up ad holders for named placements after the mobile ads SDK starts, then sends each load,
 * show, status and teardown call to the right holder. Most calls look up a holder by the
 * placement's name. They prefer the placement that holder carries over the one passed in, then
 * branch on adConfig.adType. Holders exist only after init has run with isMobileWeb true and its
 * delayed registration has finished. Before that, the holder-based calls fall back to the
 * argument's own config, showing nothing and returning false. The load methods write adType into
 * the passed placement, and later calls read that type back.
 */
package app.ads

import android.app.Application
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.callback.AdCallback
import app.util.BrowserHost
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Ad types stored in the ad config: 1 = banner, 2 = native, 3 = interstitial
object AdManager: AdLoaderCache() {

    /**
     * Set only by init: true when init ran with isMobileWeb false, and reset to false on every
     * init call; nothing in this object reads it back.
     */
    var pendingInit = false

    fun init(
        application: Application,
        isMobileWeb: Boolean,
        onFinished: (() -> Unit)? = null
    ) {

        // Stored before the branch, so the application is kept even when SDK setup is skipped.
        this.application = application
        this.pendingInit = false

        if (isMobileWeb) {
            // SDK init leaves the calling thread through an IO coroutine that hands it to a cached
            // pool, so init returns at once and onFinished fires later.
            CoroutineScope(Dispatchers.IO).launch {

                Executors.newCachedThreadPool().execute {

                    // This callback sets isInitialized about 1500 ms before any holder is
                    // registered, so during that window the SDK is up while the holder maps are
                    // still empty.
                    MobileAds.initialize(application) {
							isInitialized = true

							val pool = Executors.newSingleThreadScheduledExecutor()
							// Registration is delayed 1500 ms after SDK init; lookups made in that
							// window find no holder and fall back to the caller's placement.
							pool.schedule({

								val mainScope = CoroutineScope(Dispatchers.Main)
								// The explicit Dispatchers.Default overrides mainScope's Main
								// dispatcher, so holders are built and put into the maps off the
								// main thread.
								mainScope.launch(Dispatchers.Default) {
									// One try covers all three loops: an exception stops the
									// registrations that remain, yet onFinished still runs
									// afterward.
									try{
										for(config in AdConfigs.getInstance().getOpenConfigs()) {
											val adManager = AppOpenAdManager(application).also { it.adConfigManager = config }
											// Holders are keyed by placement name, as the
											// lookups below read them.
											appOpenLoaders.put(config.name, adManager)
										}

										for(config in AdConfigs.getInstance().getBannerConfigs()){
											val bannerAdHolder = BannerAdHolder(application).also { it.mAdConfigManager = config }
											bannerAds.put(config.name, bannerAdHolder)
										}
				
										for(config in AdConfigs.getInstance().getNativeConfigs()){
											val nativeAdLoader = NativeAdLoader(application).also { it.mAdConfigManager = config }
											nativeAds.put(config.name, nativeAdLoader)
										}
									}catch(e: Exception){
										Log.e("MobileWeb", "AdManager.init.executor.mainScope: " + e.message)
									}
									// Invoked once registration has finished, so the maps are
									// filled when onFinished runs.
									onFinished?.invoke()
								}

							}, 1500, TimeUnit.MILLISECONDS)
							// Shutting down right after scheduling still lets the pending delayed
							// task run, because a scheduled executor keeps delayed tasks after
							// shutdown by default; the thread ends once it has run.
							pool.shutdown()
                    }
                }
            }
        } else {
            // On this path nothing is initialized or registered, and onFinished is never called;
            // only the flag records the skipped setup.
            pendingInit = true
        }
    }

    fun loadNativeAd(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        adContainer: FrameLayout? = null,
        onLoaded: (() -> Unit)? = null,
        onFailed: ((LoadAdError?) -> Unit)? = null,
        onClicked: (() -> Unit)? = null,
        onImpression: (() -> Unit)? = null,
        onOpened: (() -> Unit)? = null
    ) {
        // The type is written into the caller's placement object, so later show and status calls
        // on this same object take the native branch.
        adConfigManager.adConfig.adType = 2
        loadAdWithLifecycle(lifecycleOwner, adConfigManager, adContainer, onLoaded, onFailed, onClicked, onImpression, onOpened)
    }

    fun loadBanner(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        adContainer: FrameLayout? = null,
        onLoaded: (() -> Unit)? = null,
        onFailed: ((LoadAdError?) -> Unit)? = null,
        onClicked: (() -> Unit)? = null,
        onImpression: (() -> Unit)? = null,
        onOpened: (() -> Unit)? = null
    ) {
        adConfigManager.adConfig.adType = 1
        Log.e("MonetizationPlanTag", "splash banner call 1: config: " + adConfigManager.adConfig)
        loadAdWithLifecycle(lifecycleOwner, adConfigManager, adContainer, onLoaded, onFailed, onClicked, onImpression, onOpened)
    }

    fun loadInterstitial(
        lifecycleOwner: LifecycleOwner,
        adConfigManager: AdPlacement,
        onLoaded: (() -> Unit)? = null,
        onFailed: ((LoadAdError?) -> Unit)? = null,
        onClicked: (() -> Unit)? = null
    ) {
        // Type 3 matches no when branch in the show, status and destroy methods below, so those
        // calls do nothing or return false for this placement.
        adConfigManager.adConfig.adType = 3
        loadInterstitialWithLifecycle(lifecycleOwner, adConfigManager, onLoaded, onFailed, onClicked)
    }

    fun showSplashAd(
        activity: BrowserHost,
        adConfigManager: AdPlacement,
        container: FrameLayout? = null,
        onImpression: (() -> Unit)? = null,
        onDismissed: AdCallback? = null,
        onFailed: AdCallback? = null,
        onClicked: (() -> Unit)? = null,
        onShown: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null
    ) {
        // A registered interstitial holder's placement wins over the argument; with no holder, the
        // caller's placement is passed on unchanged.
        val holder = interstitialLoaders[adConfigManager.name] as? InterstitialAdLoader
        val activeConfig = holder?.adConfigManager ?: adConfigManager
        showSplashInternal(activity, activeConfig, container, onImpression, onDismissed, onFailed, onClicked, onShown, onClosed)
    }

    fun showNativeAd(
        adConfigManager: AdPlacement,
        adContainer: FrameLayout?
    ) {
        val holder = nativeAds[adConfigManager.name] as? NativeAdLoader
        val configToUse = holder?.mAdConfigManager ?: adConfigManager
        // Type 1 draws a banner and type 2 asks the native holder to fill the container; any other
        // type, such as 3, shows nothing.
        when(configToUse.adConfig.adType){
            1 -> {
                showBannerInternal(configToUse, adContainer)
            }
            2 -> {
                Log.e("MonetizationPlanTag", "showNativeAdX")
                val holder = nativeAds[configToUse.name] as? NativeAdLoader
                holder?.showNativeAd(adContainer)
            }
        }
    }

    fun showAd(
        adConfigManager: AdPlacement,
        adContainer: FrameLayout?
    ) {
        // Unlike showNativeAd, the type is resolved through the banner holder map, so a registered
        // banner's own config decides the branch.
        val holder = bannerAds[adConfigManager.name] as? BannerAdHolder
        val configToUse = holder?.mAdConfigManager ?: adConfigManager
        when(configToUse.adConfig.adType){
            1 -> {
                showBannerInternal(configToUse, adContainer)
            }
            2 -> {
                Log.e("MonetizationPlanTag", "showNativeAdX")
                val holder = nativeAds[configToUse.name] as? NativeAdLoader
                holder?.showNativeAd(adContainer)
            }
        }
    }

    fun isAdShowing(adConfigManager: AdPlacement): Boolean {
        var result = false
        val holder = nativeAds[adConfigManager.name] as? NativeAdLoader
        val configToUse = holder?.mAdConfigManager ?: adConfigManager
        // The type comes from the native holder, but the banner branch looks the banner up by the
        // caller's name. For example, type 1 with no banner holder returns false.
        when(configToUse.adConfig.adType){
            1 -> {
                val holder = bannerAds[adConfigManager.name] as? BannerAdHolder
                result = holder?.isShowing ?: false
            }
            2 -> {
                val holder = nativeAds[adConfigManager.name] as? NativeAdLoader
                result = holder?.adLoaded ?: false
            }
        }
        return result
    }

    fun isAdLoaded(adConfigManager: AdPlacement): Boolean {
        var result = false
        val holder = bannerAds[adConfigManager.name] as? BannerAdHolder
        val configToUse = holder?.mAdConfigManager ?: adConfigManager
        when(configToUse.adConfig.adType){
            1 -> {
                val holder = bannerAds[adConfigManager.name] as? BannerAdHolder
                result = holder?.isLoaded ?: false
            }
            2 -> {
                val holder = nativeAds[adConfigManager.name] as? NativeAdLoader
                // A missing holder gives null != null here, so the result is false.
                result = holder?.nativeAd!=null
            }
        }
        return result
    }

    /**
     * Gives the same answers as isAdLoaded for types 1 and 2; only the type lookup goes through
     * the native holder map.
     */
    fun isAdReady(adConfigManager: AdPlacement): Boolean {
        var result = false
        val holder = nativeAds[adConfigManager.name] as? NativeAdLoader
        val configToUse = holder?.mAdConfigManager ?: adConfigManager
        when(configToUse.adConfig.adType){
            2 -> {
                val holder = nativeAds[adConfigManager.name] as? NativeAdLoader
                result = holder?.nativeAd!=null
            }
            1 -> {
                val holder = bannerAds[adConfigManager.name] as? BannerAdHolder
                result = holder?.isLoaded ?: false
            }
        }

        return result
    }

    /**
     * When an open-ad holder is registered, its placement is what isFullScreenAdReady checks.
     */
    fun isOpenAdReady(adConfigManager: AdPlacement): Boolean {
        val holder = appOpenLoaders[adConfigManager.name] as? AppOpenAdManager
        val configToUse = holder?.adConfigManager ?: adConfigManager
        return isFullScreenAdReady(configToUse)
    }

    fun canShowSplash(adConfigManager: AdPlacement): Boolean {
        val holder = interstitialLoaders[adConfigManager.name] as? InterstitialAdLoader
        val configToUse = holder?.adConfigManager ?: adConfigManager
        return isFullScreenAdReady(configToUse)
    }

    /**
     * Logs the caller's name but tears down using the holder's placement when one exists.
     */
    fun destroyInterstitial(adConfigManager: AdPlacement) {
        val holderInterstitial = interstitialLoaders[adConfigManager.name] as? InterstitialAdLoader
        val configToUse = holderInterstitial?.adConfigManager ?: adConfigManager
        Log.e("MonetizationPlanTag", "destroy_int adConfigManager: " + adConfigManager.name)
        destroyInterstitialInternal(configToUse)
    }

    /**
     * After its ad is destroyed, the holder is removed from its map. Later show and status calls
     * for this name then find nothing until init registers it again.
     */
    fun destroyAd(adConfigManager: AdPlacement) {
        val holder = bannerAds[adConfigManager.name] as? BannerAdHolder
        val configToUse = holder?.mAdConfigManager ?: adConfigManager
        when(configToUse.adConfig.adType){
            1 -> {
                val holderBanner = bannerAds[configToUse.name] as? BannerAdHolder
                holderBanner?.adView?.destroy()
                bannerAds.remove(configToUse.name)
            }
            2 -> {
                val holderNative = nativeAds[configToUse.name] as? NativeAdLoader
                holderNative?.nativeAd?.destroy()
                // Clearing the field makes isAdLoaded and isAdReady report false to anyone still
                // holding this loader.
                holderNative?.nativeAd = null
                nativeAds.remove(configToUse.name)
            }
        }
    }

    /**
     * Same teardown as destroyAd; only the type lookup goes through the native holder map instead
     * of the banner one.
     */
    fun releaseAd(adConfigManager: AdPlacement) {
        val holder = nativeAds[adConfigManager.name] as? NativeAdLoader
        val configToUse = holder?.mAdConfigManager ?: adConfigManager
        when(configToUse.adConfig.adType){
            1 -> {
                val holderBanner = bannerAds[configToUse.name] as? BannerAdHolder
                holderBanner?.adView?.destroy()
                bannerAds.remove(configToUse.name)
            }
            2 -> {
                val holderNative = nativeAds[configToUse.name] as? NativeAdLoader
                holderNative?.nativeAd?.destroy()
                holderNative?.nativeAd = null
                nativeAds.remove(configToUse.name)
            }
        }
    }

}
