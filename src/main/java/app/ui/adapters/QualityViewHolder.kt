/*
 * Fills one row with a post's quality option: its label, a preview loaded with Glide, its file
 * name, and a selected or unselected look. The binding is made once from the item view and reused
 * on every bind3 call.
 */
package app.ui.adapters

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

import app.ui3.QualityItemBinding as ViewHelper

class QualityViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
    val binding = ViewHelper.bind(itemView)
    fun bind3(model: PostContentModel?) {
        binding.run {

            (txtQualityLabel as TextView).text = model?.qualitySize
            // The image URL wins; when it is null or empty the video URL is loaded instead. A null
            // model gives a null URL.
            val imgUrl = if (model?.imageUrl.isNullOrEmpty()) model?.videoUrl else {
                model?.imageUrl
            }
            println("postContentModelCheckkk downloadUrl: $imgUrl")
            com.bumptech.glide.Glide.with(itemView.context).load(imgUrl).placeholder(R.drawable.ic_video_quality_placeholder)
                .centerCrop()
                .into(imgPlaceholder as ImageView)
            (txtDownloadSize as TextView).text = model?.storageFileName
            // Both branches set the icon and the background, because a recycled row would
            // otherwise keep the previous row's selected look.
            if (model?.selected == true) {
                (switchSelection as ImageView).setImageResource(R.drawable.quality_selected)
                binding.root.setBackgroundResource(R.drawable.quality_selected_bg)

            } else {
                binding.root.setBackgroundDrawable(null)
                (switchSelection as ImageView).setImageResource(R.drawable.quality_unselected)
            }

        }
    }

}
