/*
 * Shows a loaded native ad on the downloads screen. It stores the ad on the loader and in the
 * fragment's repository, then logs an impression event. It binds the ad into the container view on
 * an IO coroutine and shows a shimmer for half a second.
 */
package app.ui

import android.app.Activity
import android.view.View
import app.download4.NativeAdBinder
import app.download4.NativeAdLoader
import app.network.exchange.AdErrorFactory
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NativeAdShower(
    val holder: NativeAdLoader,
    val nativeAd: NativeAd,
    val host: DownloadedVideosFragment,
    val activity: Activity
) : Function1<Activity, Unit> {

    override fun invoke(it: Activity) {
        holder.nativeAd = nativeAd
        host.viewModel.repository.splashNativeAd = nativeAd
        try {
            // If the binding or container is null, this returns before the impression is logged. A
            // container that is not a NativeAdView makes the cast throw, and the catch below
            // handles it.
            val nativeAdView = host.binding?.nativeAdContainer as NativeAdView? ?: return
            AdErrorFactory.logEvent("SplashNativeAdImpression", "NativeAd")
            GlobalScope.launch(Dispatchers.IO) {
                // Binds holder.nativeAd, the field set at the top of invoke, rather than the
                // captured nativeAd parameter.
                NativeAdBinder(nativeAdView, true, holder.nativeAd!!).bind(this)
            }
            host.binding?.downloadNativeShimmer?.visibility = View.VISIBLE
            // The shimmer is hidden 500 ms later through layoutAd's handler. If layoutAd is null
            // at this point, nothing is posted and the shimmer stays visible.
            host.binding?.layoutAd?.postDelayed({
                host.binding?.downloadNativeShimmer?.visibility = View.GONE
            }, 500)
        } catch (e: Exception) {
            // Failures are only printed, so the caller never sees them and the ad may be stored
            // without being shown.
            e.printStackTrace()
        }
    }
}
