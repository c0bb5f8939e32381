/*
 * Fills a native ad layout with a NativeAd's headline, body, call to action and icon, then
 * attaches the layout to the NativeAdView. bind can run off the main thread for inflation and text
 * setup. The view swap and ad registration go to the main thread through the given scope.
 */
package app.download3

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeAdBinder(
    private val scope: CoroutineScope,
    private val adView: NativeAdView,
    private val nativeAd: NativeAd,
) {
    public fun bind() {
        val layout: ConstraintLayout = LayoutInflater.from(adView.context)
            .inflate(R.layout.ad_admob_medium_exit, adView, false) as ConstraintLayout
        // Registering the asset views before setNativeAd lets the ad view tie them to the ad.
        adView.headlineView = layout.findViewById(R.id.ad_headline)
        adView.callToActionView = layout.findViewById(R.id.ad_call_to_action)
        adView.iconView = layout.findViewById(R.id.ad_app_icon)
        adView.bodyView = layout.findViewById(R.id.ad_body)
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.headlineView as TextView).isSelected = true
        // A missing call to action or icon leaves its view invisible, so it still keeps its space
        // in the layout.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        // Attaching the populated layout has to happen on the main thread
        scope.launch(Dispatchers.Main) {
            // Clearing first means a repeated bind replaces the previous layout instead of
            // stacking on top of it.
            adView.removeAllViews()
            adView.addView(layout)
            adView.setNativeAd(nativeAd)
        }
    }
}
