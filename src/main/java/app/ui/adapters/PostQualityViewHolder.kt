/*
 * Binds one quality-option row in a VideoQualityAdapter list from a PostContentModel, showing its
 * size, its label, a media-type icon and a selection mark. When the owner's post has platform
 * value 3, the size text is blanked. Otherwise both paths set the same views in the same way.
 */
package app.ui.adapters

import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SwitchClickListener
import app.download3.ActivityRef
import app.ui3.ViewHelper
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class PostQualityViewHolder(
    val owner: VideoQualityAdapter,
    itemView: ConstraintLayout
) : RecyclerView.ViewHolder(itemView) {
    val binding: ViewHelper = ViewHelper.bind(itemView)

    /**
     * Each call sets every view, including clearing the background, so a recycled row never keeps
     * the previous option's icon or highlight. A null model or field passes through the safe
     * calls: size and label become null and the row shows as unselected.
     */
    fun bindData(model: PostContentModel?) {
       // A null postModel or platform fails this test and takes the general path below.
       if (owner.postModel?.platform == 3) {
            Log.i(owner.TAG, "bindData: check dailymotion  comes innnn")
            (binding.mutable as TextView).text = " "
            if (model?.mimetype?.contains("audio") == true) {
                (binding.extra as TextView).text = itemView.context.getString(R.string.audio_mp3)
                (binding.tertiary as ImageView).setImageResource(R.drawable.ic_audio_quality_placeholder)
            } else {
                (binding.tertiary as ImageView).setImageResource(R.drawable.ic_video_quality_placeholder)
                (binding.extra as TextView).text = model?.qualityLabel?.replace("\\","")?.replace("\"","")
            }
            if (model?.selected == true) {
                (binding.quaternary as ImageView).setImageResource(R.drawable.quality_selected)
                itemView.setBackgroundResource(R.drawable.quality_selected_bg)
            } else {
                itemView.background = null
                (binding.quaternary as ImageView).setImageResource(R.drawable.quality_unselected)
            }
            return
        }
        (binding.mutable as TextView).text = model?.qualitySize
        // A mimetype containing audio anywhere, such as audio/mp4, shows the fixed MP3 label.
        // Otherwise the label is qualityLabel with backslashes and double quotes removed, so
        // \"720p\" shows as 720p.
        if (model?.mimetype?.contains("audio") == true) {
            (binding.extra as TextView).text = itemView.context.getString(R.string.audio_mp3)
            (binding.tertiary as ImageView).setImageResource(R.drawable.ic_audio_quality_placeholder)
        } else {
            (binding.tertiary as ImageView).setImageResource(R.drawable.ic_video_quality_placeholder)
            (binding.extra as TextView).text = model?.qualityLabel?.replace("\\","")?.replace("\"","")
        }
        if (model?.selected == true) {
            (binding.quaternary as ImageView).setImageResource(R.drawable.quality_selected)
            itemView.setBackgroundResource(R.drawable.quality_selected_bg)

        } else {
            itemView.background = null
            (binding.quaternary as ImageView).setImageResource(R.drawable.quality_unselected)
        }
    }

    /** A tap on this row picks its option for the sheet (SwitchClickListener kind 13). */
    fun submitDataForPosition(ref: ActivityRef) {
        SwitchClickListener(13, this, owner).onClick(itemView)
    }
}
