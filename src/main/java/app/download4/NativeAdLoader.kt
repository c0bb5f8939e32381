/*
 * Requests one native ad for a unit id and reports the result to an AdLoadListener. A loaded ad is
 * stored in nativeAd and passed to onAdLoaded. A failure passes only the error message to
 * onAdFailed.
 */
package app.download4

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class NativeAdLoader(val activity: Activity) {

    var nativeAd: NativeAd? = null

    fun loadAd(id: String, onAdListener: AdLoadListener) {
        // Premium users get no request and no callback of either kind.
        if (AppUtils.isPremiumUser(activity)) return
        val builder = AdLoader.Builder(activity, id)
            .forNativeAd { nativeAd ->
                this@NativeAdLoader.nativeAd = nativeAd
                // Each successful load replaces the previously stored ad.
                onAdListener.onAdLoaded(nativeAd)
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onAdListener.onAdFailed(loadAdError.message)
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .build()
            )
            .build().apply {
                // Sends the request. Results arrive later through the callbacks above.
                loadAd(AdRequest.Builder().build())
            }
    }
}
