/*
 * View holders for the three kinds of status grid row; each looks up its child views once, when
 * created, so later binding reuses the fields.
 */
package app.ui.adapters

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.facebook.shimmer.ShimmerFrameLayout

/** An image row (list_img). */
class AppResources(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The field is non-null, so a layout without this id makes construction fail with a
     * NullPointerException.
     */
    val imageView: ImageView = view.findViewById(R.id.imageView)
}

/** A video row (list_vedio). */
class ShowAdsCallback(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val cardView: View = view.findViewById(R.id.cardView)
}

/** An ad row (ad_container). */
class AdLoadListenerAdapter(view: View) : RecyclerView.ViewHolder(view) {
    val adView: FrameLayout = view.findViewById(R.id.adView)
    /**
     * The shimmer sits next to adView in the ad row, so both are available when the ad loads.
     */
    val shimmerBackground: ShimmerFrameLayout = view.findViewById(R.id.shimmerBackground)
}
