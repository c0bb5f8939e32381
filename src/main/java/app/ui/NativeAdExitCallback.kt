/*
 * Receives the load result of the exit native ad for a home AdFragment. On success it shows a
 * message through the loader's activity, reports the ad to AdErrorFactory under the exit_Native
 * label and stores it in the fragment's view-model state. Either outcome clears
 * isExitNativeLoading; on success the flag is cleared only after the ad is stored.
 */
package app.ui

import home.AdFragment as HomeFragment

import com.google.android.gms.ads.nativead.NativeAd
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import app.network.exchange.AdErrorFactory
import app.download4.AdLoadListener as NativeAdListener
import app.download4.NativeAdLoader
import app.download4.showMessage

class NativeAdExitCallback (
    val activityRef: NativeAdLoader,
    val fragment: HomeFragment
) : NativeAdListener {
    override fun onAdLoaded(ad: NativeAd) {
        try {
            activityRef.activity?.let { act ->
                act.showMessage("ExitNative loaded")
            }
            val adString = fragment.getString(R.string.exit_Native)
            AdErrorFactory.trackNativeAd(ad, adString, "native", "ExitNative")

            fragment.viewModel.state.exitNativeAd = ad
            fragment.viewModel.state.isExitNativeLoading = false

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onAdFailed(message: String) {

        fragment.viewModel.state.isExitNativeLoading = false
    }
}
