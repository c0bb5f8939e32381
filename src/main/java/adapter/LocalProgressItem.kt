/*
 * Binds an in-progress local download row and reports view type 2. It first writes the title into
 * priceText, rewriting a platform name when the adapter is in multi-select mode. Next it resets
 * the visibility of the row's views and calls the holder's bind. Finally it derives the play/pause
 * icon and contentGroup visibility from itemPlateform and the status string, and sends icon clicks
 * to ActionClickListener with a trailing argument of 0.
 */
package adapter

import android.widget.ImageView
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import oa.ListRow
import app.flow2.DialogClickListener
import app.ui.adapters.ActionClickListener
import app.ui.adapters.DownloadViewHolder

class LocalProgressItem(val item: LocalUpdateProgressModel) : ListRow() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        val viewHolder = holder as DownloadViewHolder
        val position = viewHolder.absoluteAdapterPosition
        val item = item

        viewHolder.binding.badgeImage.setImageResource(R.drawable.audio_placeholder_downloads)
        (viewHolder.binding.closeIcon as ImageView).setImageResource(R.drawable.ic_item_download_video_placeholder)

        val adapter = viewHolder.adapter


        val alterame = item.title
        // In multi-select mode the platform name inside the title is shown as IG_Saver
        if (adapter.multiSelect) {
            // Only the first name found in this order is replaced, though every occurrence of that
            // name is. For example, "Instagram_FB_clip" becomes "IG_Saver_FB_clip" because the FB
            // branch is never reached. A title with none of the names is shown unchanged.
            val originalText = if (alterame.contains("FaceBook")) {
                alterame.replace("FaceBook", "IG_Saver")
            } else if (alterame.contains("Instagram")) {
                alterame.replace("Instagram", "IG_Saver")
            } else if (alterame.contains("Thread")) {
                alterame.replace("Thread", "IG_Saver")
            } else if (alterame.contains("FB")) {
                alterame.replace("FB", "IG_Saver")
            } else {
                item.title
            }


            viewHolder.binding.priceText.text = originalText
        } else {
            viewHolder.binding.priceText.text = item.title

        }

        val itemPlateform = item.itemPlateform
        val itemBinding = viewHolder.binding
        itemBinding.apply {
            viewHolder.setPlatformIcon(thumbImage, itemPlateform)


            // Removing the group id keeps an in-progress row out of the selection set whenever it
            // is bound.
            if (adapter.selectedItems.contains(item.itemGroupId)) {
                adapter.selectedItems.remove(item.itemGroupId)

            }

            headlineView.isVisible = true
            advertiserText.isVisible = true
            titleText.isVisible = false
            headlineView.visibility = View.VISIBLE
            contentGroup.visibility = View.VISIBLE
            iconImage.isVisible = true

            starImage.isVisible = false
            callToActionView.isVisible = false

            // advertiserText is left visible but emptied, so it shows no text from an earlier bind
            // of this view.
            advertiserText.text = ""
            titleText.setTextColor(
                ContextCompat.getColor(
                    rootFrame.context,
                    R.color.red
                )
            )
            rootFrame.setOnClickListener(DialogClickListener(3))

            // bind runs after the resets above and before the status-based settings below, so
            // those later settings override anything bind sets on the same views.
            viewHolder.bind(position, item)


            // Update UI based on download status
            when (item.itemPlateform) {
                // For itemPlateform 3 the action icon is hidden and no play/pause drawable is
                // chosen. For other values, the play icon needs a paused status with totalMBs
                // above zero, while resumed always gets the pause icon.
                3 -> {
                    iconImage.isVisible = false
                }

                else -> {
                    iconImage.isVisible = true

                    if (item.totalMBs > 0 && item.status == "paused") {
                        iconImage.setImageResource(R.drawable.ic_item_play)

                    } else if (item.status == "resumed") {
                        iconImage.setImageResource(R.drawable.ic_item_pause)
                    }

                }
            }

            // This overrides the VISIBLE set earlier: any status other than resumed or paused
            // collapses contentGroup with GONE.
            when (item.status) {
                "resumed", "paused" -> {

                    contentGroup.visibility = View.VISIBLE

                }

                else -> {
                    contentGroup.visibility = View.GONE
                }
            }

            if (item.status == "resumed") {
                iconImage.isSelected = false

            } else if (item.status == "paused") {
                iconImage.isSelected = true
            }

            iconImage.setOnClickListener(
                ActionClickListener(
                    adapter,
                    item,
                    position,
                    0
                )
            )

            when (item.onlyAudio) {
                true -> {
                    shimmerFrame.isVisible = true
                }

                else -> {
                    shimmerFrame.isVisible = false
                }
            }
        }
    }


    override fun getItemViewType(): Int {
        return 2
    }
}
