/*
 * Fills one download row from a LocalUpdateProgressModel: the file name, a Glide video thumbnail,
 * a byte-based progress bar, an MB label, and a play or pause icon chosen from status. Views come
 * from a NativeAdBinding whose fields are cast to ImageView, ProgressBar or LinearLayout, so the
 * layout must match those types. A tap on the card goes to an ActionClickListener built from the
 * adapter, model and position. setPlatformIcon is separate and sets a platform logo only while the
 * adapter is in multiSelect mode.
 */
package app.ui.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.binding.NativeAdBinding
import app.model.Platform
import app.ui.dialog.ServiceFactory
import app.widget.ImageViewHelper
import com.bumptech.glide.Glide
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class DownloadViewHolder(
    val adapter: DownloadsAdapter,
    val binding: NativeAdBinding,
) : RecyclerView.ViewHolder(binding.rootFrame) {
    companion object {
        const val viewType = 0
    }

    fun bind(
        pos: Int,
        model: LocalUpdateProgressModel,

    ) {

        // The placeholder is set first, so a recycled holder doesn't show the previous item's
        // thumbnail while Glide loads.
        val holder = binding
        (holder.closeIcon as ImageView).setImageResource(R.drawable.ic_item_download_video_placeholder)

        // currentMBs and totalMBs feed only the text label; the bar uses the byte counts.
        val progressCcbsPrefix = model.currentMBs
        val totalCcbsCount = model.totalMBs

        // The divider shows only for models grouping more than one download id.
        if (model.downloadIds.size > 1) {
            ImageViewHelper(holder.divider as ImageView).show()
        } else {
            ImageViewHelper(holder.divider as ImageView).hide()
        }

        (holder.advertiserText).setText("")
        (holder.headlineView as ProgressBar).progress = 0



        // In multiSelect mode only the first listed tag found in the file name is replaced by
        // IG_Saver, and replace swaps every occurrence of that tag. A name matching several tags
        // keeps the later ones unchanged; outside multiSelect the name is shown as stored.
        if (adapter.multiSelect) {
            when {
                model.storageFileName.contains("FaceBook") -> {
                    holder.priceText.setText(
                        model.storageFileName.replace(
                            "FaceBook",
                            "IG_Saver"
                        )
                    )
                }

                model.storageFileName.contains("Instagram") -> {
                    holder.priceText.setText(
                        model.storageFileName.replace(
                            "Instagram",
                            "IG_Saver"
                        )
                    )
                }

                model.storageFileName.contains("Thread") -> {
                    holder.priceText.setText(
                        model.storageFileName.replace(
                            "Thread",
                            "IG_Saver"
                        )
                    )
                }

                model.storageFileName.contains("FB") -> {
                    holder.priceText.setText(
                        model.storageFileName.replace(
                            "FB",
                            "IG_Saver"
                        )
                    )
                }

                else -> {
                    holder.priceText.setText(model.storageFileName)
                }
            }
        } else {
            holder.priceText.setText(model.storageFileName)
        }

        val displayUrl = model.displayUrl

        // TARGET_FRAME is in microseconds, so video sources show the frame at one second.
        Glide.with(itemView.context)
            .load(displayUrl)
            .dontAnimate()
            .centerCrop()
            .placeholder(R.drawable.ic_item_download_video_placeholder)
            .set(
                com.bumptech.glide.load.resource.bitmap.VideoDecoder.TARGET_FRAME,
                1000000L
            )
            .into(holder.closeIcon as ImageView)
        (holder.headlineView as ProgressBar).max = model.totalBytes.toInt()
        (holder.headlineView).progress = model.currentBytes.toInt()
        (holder.headlineView).visibility = View.VISIBLE
        // The label uses String.format with the default locale, so 1.24 of 10 reads "1.2/10.0
        // MBs". Platform id 3 gets a "%" suffix instead, and an unknown total or "status pending"
        // shows "-/- MBs".
        if (model.totalMBs > 0 && model.status != "status pending") {
            if (model?.itemPlateform == 3) {
                holder.advertiserText.text =
                    String.format("%.1f", progressCcbsPrefix) + "/" + String.format(
                        "%.1f",
                        totalCcbsCount
                    ) + " " + "%"
            } else {
                holder.advertiserText.text =
                    String.format("%.1f", progressCcbsPrefix) + "/" + String.format(
                        "%.1f",
                        totalCcbsCount
                    ) + " " + "MBs"
            }
            (holder.contentGroup as LinearLayout).visibility = View.VISIBLE
        } else {
            holder.advertiserText.text = "${"-/-"} ${"MBs"}"
        }

        // The listener is rebuilt on every bind, so it carries this row's current model and
        // position.
        holder.cardView.setOnClickListener(
            ActionClickListener(adapter, model, pos, 2)
        )
        // Play icon when the total is known and the item is not paused. The pause icon is set only
        // for "resumed" without a known total. In any other case the play icon is set.
        if (model.totalMBs > 0 && model.status != "paused") {
            (holder.iconImage as ImageView).setImageResource(R.drawable.ic_item_play)
        } else {
            if (model.status == "resumed") {
                (holder.iconImage as ImageView).setImageResource(R.drawable.ic_item_pause)
            } else {
                (holder.iconImage as ImageView).setImageResource(R.drawable.ic_item_play)
            }
        }
        // This runs after the label branch, so the content group's final visibility depends only
        // on status being "resumed" or "paused".
        if (model.status == "resumed" || model.status == "paused") {
            (holder.contentGroup as LinearLayout).visibility = View.VISIBLE
        } else {
            (holder.contentGroup as LinearLayout).visibility = View.GONE
        }
        holder.titleText.visibility = View.GONE
    }

    /**
     * Compares the mapped platform by identity, and any id mapping to none of the listed platforms
     * gets ic_item_whatsapp. Outside multiSelect the ImageView is left untouched.
     */
    fun setPlatformIcon(holder: ImageView, platformId: Int) {
        if (adapter.multiSelect) {
            when {
                ServiceFactory.platformFromId(platformId) === Platform.DailyMotion -> holder.setImageResource(
                    R.drawable.dailymotion_item_icon
                )

                ServiceFactory.platformFromId(platformId) === Platform.FACEBOOK -> holder.setImageResource(
                    R.drawable.fb_item_icon
                )

                ServiceFactory.platformFromId(platformId) === Platform.Pinterest -> holder.setImageResource(
                    R.drawable.pintrest_item_icon
                )

                ServiceFactory.platformFromId(platformId) === Platform.Vimeo -> holder.setImageResource(
                    R.drawable.vimeo_item_icon
                )

                ServiceFactory.platformFromId(platformId) === Platform.TwiterX -> holder.setImageResource(
                    R.drawable.twitter_item_icon
                )

                ServiceFactory.platformFromId(platformId) === Platform.LinkedIn -> holder.setImageResource(
                    R.drawable.linkedin_item_icon
                )

                ServiceFactory.platformFromId(platformId) === Platform.INSTAGRAM -> holder.setImageResource(
                    R.drawable.instagram_item_icon
                )

                else -> holder.setImageResource(R.drawable.ic_item_whatsapp)

            }
        }
    }
}
