/*
 * Binds one finished local download row into a shared DownloadViewHolder and reports view type 4
 * to the list. bindViewHolder sets placeholder images and the platform icon and hands the row to
 * the holder's bind. It then sets title, menu and audio-badge visibility by checking whether the
 * adapter's selectedItems holds the item's group id.
 */
package adapter

import android.widget.ImageView
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import oa.ListRow
import app.flow2.DialogClickListener
import app.ui.adapters.DownloadViewHolder
import app.ui.adapters.MenuClickListener

class LocalDoneItem(val item: LocalUpdateProgressModel) : ListRow() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        val viewHolder = holder as DownloadViewHolder
        // The position is read once here and built into the menu listener, so it reflects where
        // the row sat at bind time.
        val position = viewHolder.absoluteAdapterPosition
        val item = item

        viewHolder.binding.badgeImage.setImageResource(R.drawable.audio_placeholder_downloads)
        (viewHolder.binding.closeIcon as ImageView).setImageResource(R.drawable.ic_item_download_video_placeholder)

        val itemPlateform = item.itemPlateform

        val itemBinding = viewHolder.binding
        itemBinding.apply {

            viewHolder.setPlatformIcon(thumbImage, itemPlateform)


            viewHolder.bind(position, item)


            val adapter = viewHolder.adapter

            // A selected row hides its title and makes the menu button INVISIBLE, which keeps its
            // layout space. An unselected row shows the title and collapses contentGroup with
            // GONE.
            if (adapter.selectedItems.contains(item.itemGroupId)) {

                titleText.isVisible = false
                callToActionView.visibility = View.INVISIBLE
            } else {
                titleText.isVisible = true
                advertiserText.isVisible = false

                contentGroup.visibility = View.GONE
            }
            rootFrame.setOnClickListener(DialogClickListener(2))

            callToActionView.setOnClickListener(
                MenuClickListener(
                    adapter,
                    itemBinding,
                    position,
                    item,
                    0
                )
            )

            // These run after the selection branch; the menu button stays hidden for selected
            // rows.
            starImage.isVisible = false
            if (!adapter.selectedItems.contains(item.itemGroupId)) callToActionView.isVisible = true

            // Both branches assign the shimmer frame, so a reused view always gets a fresh value.
            // It is visible only when onlyAudio is true.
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
        return 4
    }
}
