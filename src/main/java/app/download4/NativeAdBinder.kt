/*
 * Fills a NativeAdView from a loaded NativeAd. It inflates either the small or the home layout,
 * registers that layout's children as the ad view's media, headline, call-to-action, icon and body
 * views, and copies the ad's text and icon into them. It then launches a coroutine on the main
 * dispatcher that puts the layout into the ad view and attaches the ad. The asset views are
 * registered before setNativeAd runs.
 */
package app.download4

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeAdBinder(
    private val adView: NativeAdView,
    private val smallTemplate: Boolean,
    private val nativeAd: NativeAd
) {
    fun bind(scope: CoroutineScope) {
        val inflater = LayoutInflater.from(adView.context)
        // attachToRoot is false, so the template is not added here. Both layouts need a
        // ConstraintLayout root, or the cast throws.
        val template = inflater.inflate(
            if (smallTemplate)
                R.layout.ad_admob_small_template_view
            else
                R.layout.native_home_ad,
            adView, false
        ) as ConstraintLayout

        // Both layouts must define the headline and body ids, because the TextView casts below
        // fail on a missing view.
        adView.mediaView = template.findViewById<MediaView>(R.id.media_view)
        adView.headlineView = template.findViewById(R.id.ad_headline)
        adView.callToActionView = template.findViewById(R.id.ad_call_to_action)
        adView.iconView = template.findViewById(R.id.ad_app_icon)
        adView.bodyView = template.findViewById(R.id.ad_body)

        // Installs the listener from EmptyHierarchyListener on the media view.
        adView.mediaView?.setOnHierarchyChangeListener(EmptyHierarchyListener())

        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.headlineView as TextView).isSelected = true

        // INVISIBLE keeps the button's space in the layout, so a missing call-to-action does not
        // shift its neighbours.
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

        // If the scope is cancelled before this runs, the template is never shown and the ad is
        // never attached.
        scope.launch(Dispatchers.Main) {
            bindMediaOnly(adView, template, nativeAd)
        }
    }

    // The filled template replaces the ad view's content, and the ad view gets the ad.
    private fun bindMediaOnly(adView: NativeAdView, template: View, nativeAd: NativeAd) {
        // Clearing first keeps repeated binds on the same ad view from stacking templates.
        adView.removeAllViews()
        adView.addView(template)
        adView.setNativeAd(nativeAd)
    }
}
