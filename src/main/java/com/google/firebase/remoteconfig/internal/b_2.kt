package com.google.firebase.remoteconfig.internal

import app.ads.AdPlacement
import app.ads.NativeAdLoader
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A placement's native ad has loaded: the loader keeps it and its loaded event gets it.
 */
class b_2(
    private val adConfigManager: AdPlacement,
    private val holder: NativeAdLoader,
    private val impressed: Boolean
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        holder.nativeAd = ad
        holder.adLoaded = true
        holder.isAdImpression = impressed
        holder.onAdLoaded?.j(ad)
    }
}
