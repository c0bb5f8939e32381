/*
 * Turns one Unit-carrying event into an ad load for a single placement, and actionId picks the
 * format: 0 loads an app-open ad, 1 loads an interstitial, and any other value loads a rewarded
 * ad. If the config has ads turned off, each branch fires the skip callback and logs. Otherwise it
 * takes the placement's loader from the AdLoaderCache map keyed by placement name, or creates one.
 * It then passes that loader failure, loaded and skip callbacks, each wrapped by
 * AdLogger.observeEvent against the lifecycle owner. The loader is kept in the cache, so later
 * events for the same placement reuse it.
 */
package app.ads

import android.util.Log
import com.hm.admanagerx.AdConfig
import kotlin.Unit

class AdLoadAction(
    private val adConfig: AdConfig,
    private val onSkipCallback: (() -> Unit)?,
    private val adConfigManager: AdPlacement,
    private val adLoaderStore: AdLoaderCache,
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val onFailedCallback: (() -> Unit)?,
    private val onLoadedCallback: ((Unit) -> Unit)?,
    private val actionId: Int,
) : (Any?) -> Unit {
    /**
     * The argument is cast to Unit, so a non-Unit event throws ClassCastException before any
     * branch runs.
     */
    override operator fun invoke(p1: Any?) {
        this.handleEvent(p1 as Unit)
    }

    fun handleEvent(unit: Unit) {
        // The state is fixed and only appears in the skip log lines.
        val adState = RemoteDisabled
        when (actionId) {
            0 -> {
                // When isAdShow is false, no loader is touched or created, and only the skip
                // callback and a log line result.
                if (!adConfig.isAdShow) {
                    onSkipCallback?.invoke()
                    AdLogger.logMessage("monetizationPlanTag: ${adConfigManager.name}_${adConfigManager.adConfig.adType} $adState")
                } else {

                    // The app-open loader is put into the cache inside also, before loadAd runs. A
                    // second event for the same name then finds this same instance.
                    val appOpenAdManager = adLoaderStore.appOpenLoaders[adConfigManager.name]
                        ?: AppOpenAdManager(adLoaderStore.application()).also {
                            adLoaderStore.appOpenLoaders[adConfigManager.name] = it
                        }
                    Log.e(
                        "MonetizationPlanTag",
                        "while lloading appOpen ${adLoaderStore.appOpenLoaders[adConfigManager.name]}"
                    )
                    // The numeric ids tell CallbackAdapter how to cast the event payload: ids 0
                    // and 1 fall to its Unit path.
                    appOpenAdManager.loadAd(
                        adConfigManager,
                        adConfig,
                        AdLogger.observeEvent(lifecycleOwner, CallbackAdapter(onFailedCallback, 0)),
                        AdLogger.observeEvent(lifecycleOwner, CallbackLambda(1, onLoadedCallback)),
                        AdLogger.observeEvent(lifecycleOwner, CallbackAdapter(onSkipCallback, 1))
                    )

                }
            }
            1 -> {
                if (!adConfig.isAdShow) {
                    onSkipCallback?.invoke()
                    AdLogger.logMessage("${adConfigManager.name}_${adConfigManager.adConfig.adType} $adState")
                } else {

                    // A missing interstitial loader is created here but is only written to the
                    // cache once the load call has returned.
                    val interAdLoaderX =
                        adLoaderStore.interstitialLoaders[adConfigManager.name] ?: InterstitialAdLoader(
                            adLoaderStore.application()
                        )
                    Log.e(
                        "MonetizationPlanTag",
                        "splash experiment adConfig load inter: ${adConfig.adType}, interAdLoaderX:$interAdLoaderX"
                    )
                    // CallbackAdapter id 6 casts its payload to InterstitialAd, while id 7 expects
                    // Unit.
                    interAdLoaderX.loadInterstitialAd(adConfigManager,
                        adConfig,
                        AdLogger.observeEvent(lifecycleOwner, CallbackAdapter(onFailedCallback, 6)),
                        AdLogger.observeEvent(lifecycleOwner, CallbackLambda(3, onLoadedCallback)),
                        AdLogger.observeEvent(lifecycleOwner, CallbackAdapter(onSkipCallback, 7))

                    )
                    // The cache write happens on every event, even when the loader was already
                    // cached, so the map always holds the instance that last loaded.
                    adLoaderStore.interstitialLoaders[adConfigManager.name] = interAdLoaderX
                }
            }
            else -> {
                if (!adConfig.isAdShow) {
                    onSkipCallback?.invoke()
                    AdLogger.logMessage("${adConfigManager.name}_${adConfigManager.adConfig.adType} $adState")
                } else {

                    // The rewarded path follows the interstitial one: it looks the loader up or
                    // creates it, starts the load, then caches it.
                    val rewardedAdManager: RewardedAdManager =
                        adLoaderStore.rewardedLoaders[adConfigManager.name] ?: RewardedAdManager(
                            adLoaderStore.application()
                        )
                    // CallbackAdapter id 11 casts its payload to RewardedAd, while id 12 expects
                    // Unit.
                    rewardedAdManager.load(
                        adConfigManager, adConfig,
                        AdLogger.observeEvent(
                            lifecycleOwner,
                            CallbackAdapter(
                                onFailedCallback,
                                11
                            )
                        ), AdLogger.observeEvent(lifecycleOwner, CallbackLambda(5, onLoadedCallback)),
                        AdLogger.observeEvent(lifecycleOwner, CallbackAdapter(onSkipCallback, 12))
                    )
                    adLoaderStore.rewardedLoaders[adConfigManager.name] = rewardedAdManager
                }
            }
        }
    }
}
