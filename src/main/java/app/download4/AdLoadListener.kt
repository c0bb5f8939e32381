package app.download4

import com.google.android.gms.ads.nativead.NativeAd

/** What NativeAdLoader.loadAd reports back: the loaded ad, or the failure's message. */
interface AdLoadListener {
    fun onAdLoaded(ad: NativeAd)
    fun onAdFailed(message: String)
}
