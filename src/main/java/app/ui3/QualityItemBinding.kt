/*
 * Holds the views of one quality row and builds them from an inflated row through bind. bind casts
 * the row's root to ConstraintLayout and looks up each of the six children by id. This gives the
 * sheet's adapter typed fields instead of repeated lookups.
 */
package app.ui3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.card.MaterialCardView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/** View binding of adapter_video_quality_item_insta, a quality row of the Instagram sheet. */
class QualityItemBinding(
    val root: ConstraintLayout,
    val guideline3: Guideline,
    val imgPlaceholder: ImageView,
    val imgPlaceholderContainer: MaterialCardView,
    val switchSelection: ImageView,
    val txtDownloadSize: TextView,
    val txtQualityLabel: TextView,
) {
    companion object {
        /**
         * Throws a ClassCastException if the root is not a ConstraintLayout, and fails on a null
         * check if any id is absent, since every parameter is non-null.
         */
        fun bind(view: View): QualityItemBinding = QualityItemBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.guideline3),
            view.findViewById(R.id.imgPlaceholder),
            view.findViewById(R.id.imgPlaceholderContainer),
            view.findViewById(R.id.switchSelection),
            view.findViewById(R.id.txtDownloadSize),
            view.findViewById(R.id.txtQualityLabel),
        )
    }
}
