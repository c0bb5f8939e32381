/*
 * Loads or reuses a banner ad for one placement when invoked with Unit. If the config hides ads,
 * it only fires onHidden. Otherwise it ties the container to the owner's lifecycle, may show a
 * shimmer, and takes the placement's BannerAdHolder from loaderCache.bannerAds or makes a new one.
 * It then wraps each callback through observeLiveData and copies config, size and wrappers into
 * the holder. Only the PopupClickListener state delivers a cached view or sends a fresh request,
 * and the holder is then stored back under the placement name.
 */
package app.ads

import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.hm.admanagerx.AdConfig
import app.ads.ReadyToLoad as PopupClickListener
import app.ads.RemoteDisabled as DownloaderViewHolder
import app.ads.observeAdContainer as bindLifecycle
import app.ads.shouldSkipAds as adCheckShow

class BannerAdLoadLambda(
    private val container: FrameLayout?,
    private val owner: LifecycleOwner,
    private val adConfig: AdConfig,
    private val adConfigManager: AdPlacement,
    private val loaderCache: AdLoaderCache,
    private val onHidden: (() -> Unit)?,
    private val onLoaded: (() -> Unit)?,
    private val onClicked: (() -> Unit)?,
    private val onImpression: (() -> Unit)?,
    private val onError: ((String) -> Unit)?
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        // With ads off for this config, nothing is bound, requested or cached; only onHidden runs
        // and the RemoteDisabled reason is logged.
        if (!adConfig.isAdShow) {
            Log.e("MonetizationPlanTag", "splash banner call 3")
            onHidden?.invoke()
            AdLogger.logMessage("${adConfigManager.name}_${adConfigManager.adConfig.adType} ${DownloaderViewHolder}")
        } else {

            bindLifecycle(container, owner)

            if (!loaderCache.application.adCheckShow(adConfig)) {
                // The shimmer needs adCheckShow to return false and isShowLoadingBeforeAd to be
                // exactly true; a null flag counts as false.
                container?.takeIf { adConfig.isShowLoadingBeforeAd == true }?.let {
                    Log.e("MonetizationPlanTag", "show banner shimmer")
                    it.visibility = View.VISIBLE
                    loaderCache.application.showShimmerPlaceholder(it, adConfig.bannerAdLoadingLayout)
                }
            }


            val holder = loaderCache.bannerAds[adConfigManager.name]
                ?: BannerAdHolder(loaderCache.application)

            // Adaptive width: the container's width, or the screen width while the container is not measured
            val adSize =
                if (adConfig.adSize == 0) {
                    val application = loaderCache.application
                    val adWidth = container?.width ?: 0
                    val density = Resources.getSystem().displayMetrics.density
                    var adWidthPixels = adWidth.toFloat()
                    if (adWidthPixels == 0f) {
                        adWidthPixels = Resources.getSystem().displayMetrics.widthPixels.toFloat()
                    }
                    // Example: an unmeasured container on a 1080 px screen at density 2.75 gives
                    // 1080 / 2.75 = 392.7, truncated to 392 dp. Any nonzero adSize selects
                    // LARGE_BANNER instead.
                    val adWidthDp = (adWidthPixels / density).toInt()
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        application,
                        adWidthDp
                    )
                } else AdSize.LARGE_BANNER

            val loadedLiveData = observeLiveData(owner, CallbackAdapter(onLoaded,2))
            val errorLiveData =   observeLiveData(owner, CallbackLambda(2, onError))
            val clickedLiveData = observeLiveData(owner, CallbackAdapter(onClicked,3))
            val impressionLiveData =  observeLiveData(owner,CallbackAdapter(onImpression,4))
            // The hidden wrapper is not stored on the holder; it is used only when the state is
            // not ready.
            val hiddenLiveData =  observeLiveData(owner,CallbackAdapter(onHidden,5))



            holder.apply {
                this.mAdConfigManager = this@BannerAdLoadLambda.adConfigManager
                this.adConfig = this@BannerAdLoadLambda.adConfig
                this.onLoaded = loadedLiveData
                this.onError = errorLiveData
                this.onClicked = clickedLiveData
                this.onImpression = impressionLiveData
                this.adSize = adSize
            }



            val adState = holder.checkAdState()

            if (adState == PopupClickListener) {
                // A loaded holder with no pending refresh hands its current adView to the loaded
                // wrapper and returns, skipping both the request and the cache write. With a
                // refresh pending, the old view is still delivered, and then a new request
                // follows.
                if (holder.isLoaded) {
                    if (!holder.refreshPending) {
                       loadedLiveData.j(holder.adView)
                        return
                    }
                   loadedLiveData.j(holder.adView)
                }
                // The flags reset before the request, so the new AdView starts as not loaded.
                holder.refreshPending = false
                holder.isLoaded = false

                com.applovin.exoplayer2.h0_2.v(
                    holder.mAdConfigManager.name, "_", adConfigManager.adConfig.adType, " Ad loaded request",
                    "BannerAdsLoaderX"
                )
                AdLogger.logEvent(holder.context, "${holder.mAdConfigManager.name}_${adConfigManager.adConfig.adType}_request")
                AdLogger.logDebug(holder.context, "${adConfigManager.name} request send")
                holder.analyticsTracker.trackAdRequest()

                holder.adView = AdView(holder.context)

                holder.adView?.setAdSize(holder.adSize ?: AdSize.BANNER)
                holder.adView?.adUnitId = AdLogger.getAdUnitId(holder.context, adConfig.adId)

         var request = AdRequest.Builder().build()
                holder.adView?.loadAd(request!!)
                holder.adView?.adListener = com.google.ads.mediation.e_2(1, holder, adConfigManager)

            }else {
               // Any other state fires the hidden wrapper with Unit and logs the state; no request
               // is sent.
               hiddenLiveData.j(Unit)
                AdLogger.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} $adState", "BannerAdsLoaderX")
            }
            // Storing the holder lets the next invocation for the same placement reuse its view
            // and flags.
            loaderCache.bannerAds[ adConfigManager.name] = holder

        }
    }
}
