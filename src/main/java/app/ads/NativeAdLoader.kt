/*
 * Holds a native ad and renders it into a container supplied by the caller. showNativeAd inflates
 * the layout named by adConfig.nativeAdLayout and wraps it in a NativeAdView. It copies the
 * headline, media, body, call-to-action and icon into the layout's views and registers those views
 * with the NativeAdView before binding the ad. With no ad, no container or a premium user, it
 * clears the container instead. adConfig and mAdConfigManager are lateinit and must be assigned
 * before an ad is rendered.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class NativeAdLoader(context: Application) {
    val context: Context = context
    var nativeAd: NativeAd? = null
    var adLoader: AdLoader? = null
    lateinit var mAdConfigManager: AdPlacement
    var onAdFailedToLoad: androidx.lifecycle.g0_2<Any?>? = null
    var onAdImpression: androidx.lifecycle.g0_2<Any?>? = null
    var onAdLoaded: androidx.lifecycle.g0_2<Any?>? = null
    var onAdClicked: androidx.lifecycle.g0_2<Any?>? = null
    var adLoaded = false
    var isAdImpression = false
    val analyticsTracker = lazy { AdAnalyticsTracker(this.context) }
    lateinit var adConfig: AdConfig

    fun adAnalyticsTracker(): AdAnalyticsTracker = analyticsTracker.value as AdAnalyticsTracker

    /**
     * A null container is allowed; it simply leads to the clearing path, where the ?. call does
     * nothing.
     */
    fun showNativeAd(nativeAdContainer: FrameLayout?) {
        Log.e("MonetizationPlanTag", "nativehome showNativeAd")
        if (nativeAd != null) {
            // Fails if no placement has been assigned yet.
            mAdConfigManager
            // Premium users never see the ad; for them the container is emptied below.
            if (nativeAdContainer != null && !AdLogger.isPremiumUser(context)) {
                val inflater = LayoutInflater.from(nativeAdContainer.context)
                // The layout is inflated without a parent, because it is attached to the
                // NativeAdView on the next lines.
                val adView = inflater.inflate(adConfig.nativeAdLayout, null, false)
                val adView2 = NativeAdView(nativeAdContainer.context)
                adView2.addView(adView)
                // Each lookup may return null when the layout lacks that id, and the ?. calls
                // below then skip that asset.
                val mediaView: MediaView? = adView.findViewById(R.id.ad_media)
                val headlineView: TextView? = adView.findViewById(R.id.ad_headline)
                val bodyView: TextView? = adView.findViewById(R.id.ad_body)
                val callToActionView: TextView? = adView.findViewById(R.id.ad_call_to_action)
                val iconView: ImageView? = adView.findViewById(R.id.ad_icon)


                headlineView?.text = nativeAd?.headline
                nativeAd?.mediaContent?.let { mediaView?.setMediaContent(it) }
                // A missing body or call-to-action is hidden with INVISIBLE and keeps its space,
                // while a missing icon uses GONE and collapses.
                if (nativeAd?.body == null) {
                    bodyView?.visibility = View.INVISIBLE
                } else {
                    bodyView?.visibility = View.VISIBLE
                    bodyView?.text = nativeAd?.body
                }

                if (nativeAd?.callToAction == null) {
                    callToActionView?.visibility = View.INVISIBLE
                } else {
                    callToActionView?.visibility = View.VISIBLE
                    callToActionView?.text = nativeAd?.callToAction
                }

                if (nativeAd?.icon == null) {
                    iconView?.visibility = View.GONE
                } else {
                    iconView?.setImageDrawable(nativeAd?.icon?.drawable)
                    iconView?.visibility = View.VISIBLE
                }

                // The asset views are registered with the NativeAdView before setNativeAd, so the
                // ad is bound to views that are already assigned.
                adView2.mediaView = mediaView
                adView2.headlineView = headlineView
                adView2.bodyView = bodyView
                adView2.callToActionView = callToActionView
                adView2.iconView = iconView
                adView2.setNativeAd(nativeAd!!)

                // Old content is replaced and the container made visible, and the return skips the
                // clearing fallback below.
                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(adView2)
                nativeAdContainer.visibility = View.VISIBLE
                return
            }
        }
        // The fallback empties the container but leaves its visibility as it was.
        nativeAdContainer?.removeAllViews()
        Log.e("MonetizationPlanTag", "nativehome return")
    }
}
