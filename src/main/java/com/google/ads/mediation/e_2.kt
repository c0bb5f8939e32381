/*
 * Routes AdMob AdListener callbacks to one placement's holder. Kind 1 goes to the BannerAdHolder
 * in first, and any other kind goes to the NativeAdLoader in second. Banner load results also set
 * isLoaded, and native impressions set isAdImpression before the event is passed on.
 */
package com.google.ads.mediation

import app.ads.AdPlacement
import app.ads.BannerAdHolder
import app.ads.NativeAdLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * The ad listener of a placement's loader: kind 1 a banner (BannerAdHolder, AdPlacement), kind 2 a
 * native ad (AdPlacement, NativeAdLoader). Each event goes to the loader's live event.
 */
class e_2(private val kind: Int, private val first: Any, private val second: Any) : AdListener() {

    /**
     * Only the banner kind reacts to a load here.
     */
    override fun onAdLoaded() {
        if (kind == 1) {
            val holder = first as BannerAdHolder
            holder.isLoaded = true
            holder.onLoaded?.j(holder.adView)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (kind == 1) {
            val holder = first as BannerAdHolder
            // isLoaded is set to false on failure, so a later check sees false even if an earlier
            // banner load had succeeded.
            holder.isLoaded = false
            holder.onError?.j(error.message)
        } else {
            (second as NativeAdLoader).onAdFailedToLoad?.j(error.message)
        }
    }

    override fun onAdClicked() {
        if (kind == 1) (first as BannerAdHolder).onClicked?.j(Unit)
        else (second as NativeAdLoader).onAdClicked?.j(Unit)
    }

    override fun onAdImpression() {
        if (kind == 1) {
            (first as BannerAdHolder).onImpression?.j(Unit)
        } else {
            val holder = second as NativeAdLoader
            holder.isAdImpression = true
            holder.onAdImpression?.j(Unit)
        }
    }
}
