/*
 * Loads or reuses a native ad for one placement when invoked with Unit. With ads shown, it binds
 * the container to the owner, may show a shimmer, and takes the placement's NativeAdLoader from
 * loaderCache.nativeAds or makes a new one. It wraps the callbacks through observeLiveData and
 * installs them on the loader, then works out the ad state itself. Only the PopupClickListener
 * state delivers a cached ad or builds an AdLoader and sends a request, and the loader is stored
 * back under the placement name.
 */
package app.ads

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.hm.admanagerx.AdConfig
import kotlin.jvm.internal.Ref
import app.ads.ReadyToLoad as PopupClickListener
import app.ads.RemoteDisabled as DownloaderViewHolder
import app.ads.PremiumUser as ActivityBrowserBinding
import app.ads.observeAdContainer as bindLifecycle
import app.ads.shouldSkipAds as adCheckShow

class NativeAdLoadLambda (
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

        if (!adConfig.isAdShow) {
            onHidden?.invoke()
            AdLogger.logMessage("${adConfigManager.name}_${adConfigManager.adConfig.adType} ${DownloaderViewHolder}")
        } else {

            // The holder lives in a Ref so that NativeAdLoadedLambda, built below, reads the same
            // loader when an ad arrives.
            val holderRef = Ref.ObjectRef<NativeAdLoader>()
            holderRef.element = loaderCache.nativeAds[adConfigManager.name]
            bindLifecycle(container, owner)

            val holder = holderRef.element ?: NativeAdLoader(loaderCache.application).also {
                holderRef.element= it
            }

            // These values only feed the log line; the check is repeated below.
            val containerVisible = container?.let { it.visibility == View.VISIBLE }
            val canShow = !loaderCache.application.adCheckShow(adConfig)
            val showLoadingBeforeAd = adConfig.isShowLoadingBeforeAd
            val notImpressed = !holder.isAdImpression
            Log.e(
                "MonetizationPlanTag",
                "nativeAdContainerVisible: $containerVisible,loadNativeAdX: !application.adCheckShow(adConfig):$canShow"
                        + ", nativeAdContainer:$container , adConfig.isShowLoadingBeforeAd:$showLoadingBeforeAd"
                        + ", !nativeAdLoaderX.isAdImpression:$notImpressed"
            )

            if (!loaderCache.application.adCheckShow(adConfig)) {
                // The shimmer appears only while the current ad has no impression and
                // isShowLoadingBeforeAd is exactly true.
                container?.takeIf { adConfig.isShowLoadingBeforeAd == true && !holder.isAdImpression }?.let {
                    Log.e("MonetizationPlanTag", "inside")
                    it.visibility = View.VISIBLE
                    loaderCache.application.showShimmerPlaceholder(
                        it,
                        adConfig.nativeAdLayout
                    )
                }
            }

            val loaded = observeLiveData(owner, NativeAdLoadedLambda(onLoaded, holderRef,container))
            // Code 4 logs onAdFailed before forwarding the error text.
            val error = observeLiveData(owner, CallbackLambda(4,onError))
            val clicked = observeLiveData(owner, CallbackAdapter(onClicked,8))
            val impression = observeLiveData(owner, CallbackAdapter(onImpression,9))
            val hidden = observeLiveData(owner, CallbackAdapter(onHidden,10))


            holder.apply {
                this.mAdConfigManager = this@NativeAdLoadLambda.adConfigManager
                this.adConfig = this@NativeAdLoadLambda.adConfig
                this.onAdLoaded = loaded
                this.onAdFailedToLoad = error
                this.onAdClicked = clicked
                this.onAdImpression = impression
            }


            // Premium users, disabled ads and a request still in flight all skip loading
            val isPremium = holder.context.isPremium()
            // The checks run in order, so a premium user gets that state even while a request is
            // loading.
            val adState = if (isPremium) {
                ActivityBrowserBinding
            } else if (!holder.adConfig.isAdShow) {
                DownloaderViewHolder
            } else if (holder.adLoader?.isLoading == true) {
                LoadingAdState
            } else {
                PopupClickListener
            }



            if (adState == PopupClickListener) {
                // A cached ad with no impression yet is delivered, and the call returns without
                // requesting or caching. An ad that already has an impression is delivered again,
                // then the flag resets and a fresh ad is requested.
                if (holder.nativeAd != null) {
                    if (!holder.isAdImpression) {
                        loaded.j(holder.nativeAd!!)
                        return
                    }
                    loaded.j(holder.nativeAd!!)
                }

                holder.isAdImpression = false

                com.applovin.exoplayer2.h0_2.v(
                    adConfigManager.name, "_", adConfigManager.adConfig.adType, " Ad loaded request",
                    "NativeAdLoaderX"
                )
                com.applovin.exoplayer2.h0_2.u(
                    adConfigManager.name, "_", adConfigManager.adConfig.adType, "_request",
                    holder.context
                )

                AdLogger.logDebug(holder.context, "${adConfigManager.name} request send")
                holder.adAnalyticsTracker().trackAdRequest()


                // The request uses the ad unit id resolved from adConfig.adId.
                holder.adLoader =
                    AdLoader.Builder(holder.context, AdLogger.getAdUnitId(holder.context, adConfig.adId))
                        .forNativeAd(com.google.firebase.remoteconfig.internal.b_2(adConfigManager, holder, false))
                        .withAdListener(com.google.ads.mediation.e_2(2, adConfigManager, holder))
                        .build()

                holder.adLoader?.loadAd(AdRequest.Builder().build())
            } else {
                // Any other state fires the hidden wrapper with Unit and logs the state.
                hidden.j(Unit)
                AdLogger.logError("${adConfigManager.name}_${adConfigManager.adConfig.adType} $adState", "NativeAdLoaderX")
            }
            // The element is set on both paths above, so the !! holds.
            loaderCache.nativeAds[adConfigManager.name] = holderRef.element!!
        }
    }
}
