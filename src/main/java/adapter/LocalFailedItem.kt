/*
 * Binds a local download row that is in a failed or paused state and reports view type 3. It drops
 * the row from the adapter's selectedItems and picks a red title from the status string. The
 * play/pause icon is wired to ActionClickListener and the menu button to MenuClickListener, both
 * with a trailing argument of 1 and the position read at bind time.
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
import app.ui.adapters.MenuClickListener

class LocalFailedItem(val item: LocalUpdateProgressModel) : ListRow() {


    override fun bindViewHolder(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        val viewHolder = holder as DownloadViewHolder
        val position = viewHolder.absoluteAdapterPosition
        val item = item

        viewHolder.binding.badgeImage.setImageResource(R.drawable.audio_placeholder_downloads)
        (viewHolder.binding.closeIcon as ImageView).setImageResource(R.drawable.ic_item_download_video_placeholder)

        viewHolder.bind(position, item)

        val itemPlateform = item.itemPlateform
        val itemBinding = viewHolder.binding
        itemBinding.apply {
            viewHolder.setPlatformIcon(thumbImage, itemPlateform)


            val adapter = viewHolder.adapter
            // Removing the group id means a row in this state is dropped from the selection set
            // every time it is bound, even if it was selected before.
            if (adapter.selectedItems.contains(item.itemGroupId)) {
                adapter.selectedItems.remove(item.itemGroupId)

            }

            titleText.isVisible = true
            rootFrame.setOnClickListener(DialogClickListener(4))

            // Only the two listed statuses replace the title text. For any other status the text
            // is left as it was, while the red color below still applies.
            if (item.status == "status internet error") {
                titleText.text =
                    rootFrame.context.resources.getString(R.string.connectionInterupted)
            } else if (item.status == "paused") {
                titleText.text =
                    rootFrame.context.resources.getString(R.string.downloading_pause)
            }

            titleText.setTextColor(ContextCompat.getColor(rootFrame.context, R.color.red))

            titleText.isVisible = true
            headlineView.visibility = View.GONE
            advertiserText.isVisible = false
            starImage.isVisible = false
            // callToActionView is hidden here but shown again further down, so the menu button
            // ends up visible.
            callToActionView.isVisible = false
            contentGroup.visibility = View.VISIBLE

            // The play icon needs both a paused status and totalMBs above zero, so a paused item
            // with 0 MB keeps whatever icon the view already had. A resumed item gets the pause
            // icon regardless of size.
            when {
                item.totalMBs > 0 && item.status == "paused" -> {
                    iconImage.setImageResource(R.drawable.ic_item_play)
                }

                item.status == "resumed" -> {
                    iconImage.setImageResource(R.drawable.ic_item_pause)
                }
            }

            // isSelected is true for paused and false for resumed. Any other status leaves the
            // earlier selected flag in place.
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
                    1
                )
            )

            viewHolder.binding.callToActionView.setOnClickListener(
                MenuClickListener(
                    adapter,
                    itemBinding,
                    position,
                    item,
                    1
                )
            )

            starImage.isVisible = false
            callToActionView.isVisible = true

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
        return 3
    }
}
