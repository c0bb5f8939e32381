/*
 * Binds a queued local download row and reports view type 1. It drops the item from the adapter's
 * selectedItems, shows the download-pending label in advertiserText with the headline visible, and
 * sets DialogClickListener(1) on the whole row. Only then does it call the holder's bind, so
 * anything bind sets on these views comes last.
 */
package adapter

import android.widget.ImageView
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import oa.ListRow
import app.flow2.DialogClickListener
import app.ui.adapters.DownloadViewHolder

class LocalPendingItem(val item: LocalUpdateProgressModel) : ListRow() {

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        val viewHolder = holder as DownloadViewHolder
        val position = viewHolder.absoluteAdapterPosition
        val item = item
        Log.d("CheckItem", "setUpViewForPendingItem: $position")

        val itemPlateform = item.itemPlateform

        val itemBinding = viewHolder.binding
        itemBinding.apply {
            viewHolder.setPlatformIcon(thumbImage, itemPlateform)

            val adapter = viewHolder.adapter
            // Clearing the group id keeps a pending row out of the selection set each time it is
            // bound.
            if (adapter.selectedItems.contains(item.itemGroupId)) {
                adapter.selectedItems.remove(item.itemGroupId)

            }
            advertiserText.isVisible = true
            advertiserText.text =
                rootFrame.context.resources.getString(R.string.downloadpending)
            headlineView.visibility = View.VISIBLE
            rootFrame.setOnClickListener(DialogClickListener(1))

            viewHolder.bind(position, item)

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
        return 1
    }
}
