/*
 * Receives native ad load results for a DownloadedVideosFragment and logs each one under a single
 * tag. A loaded ad goes to NativeAdShower through FragmentExt.runSafely. A failure posts
 * ActionHandler code 25 to the activity's UI thread.
 */
package app.ui

import android.app.Activity
import android.util.Log
import app.actions.ActionHandler
import app.download4.AdLoadListener
import app.download4.NativeAdLoader
import extensions.FragmentExt
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdListener(
    private val host: DownloadedVideosFragment,
    private val holder: NativeAdLoader,
    private val activity: Activity
) : AdLoadListener {

    override fun onAdLoaded(ad: NativeAd) {
        Log.e("CHECK_DOWNLOAD_AD", "onAdLoaded")
        FragmentExt.runSafely(host, NativeAdShower(holder, ad, host, activity))
    }

    override fun onAdFailed(message: String) {
        Log.e("CHECK_DOWNLOAD_AD", "onAdFailed $message")
        activity.runOnUiThread(ActionHandler(25, host, activity))
    }
}
