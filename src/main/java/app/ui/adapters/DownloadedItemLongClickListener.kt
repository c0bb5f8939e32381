/*
 * Handles a long press on a downloaded-item row, using the same two constructor modes as the tap
 * listener: type 0 for a DownloadedItemsAdapter and type 1 for a DownloadsAdapter. A long press
 * toggles the pressed row, which starts or extends multi-selection, and then updates the host. In
 * type 0 that means the vault header and the adapter's locked-screen state; in type 1 it means the
 * adapter's changed flag and the fragment's selection count. The Boolean result tells Android
 * whether the press was consumed.
 */
package app.ui.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity

class DownloadedItemLongClickListener : View.OnLongClickListener {
    val item: MainDownloadedItemDbModel
    val position: Int
    val type: Int
    val target: RecyclerView.Adapter<*>
    constructor(radio: DownloadedItemsAdapter, id: Int, adapter: MainDownloadedItemDbModel ) {
        type = 0
        this.target = radio
        this.position = id
        this.item = adapter

    }

    constructor(radio: Int, adapter: MainDownloadedItemDbModel ,viewHolder: DownloadsAdapter) {
        this.type = 1
        this.target = viewHolder
        this.item = adapter
        this.position = radio

    }
    override fun onLongClick(v: View?): Boolean {
        return when (this.type) {

            0 -> {
                (this.target as DownloadedItemsAdapter).let { adapter ->

                    if (adapter.hostActivity is DownloadedVideosActivity) {
                        // On this screen the long press is left unconsumed, because the tap
                        // listener already toggles selection there.
                        false
                    } else {
                        adapter.toggleSelection(position)

                            val hostActivity = adapter.hostActivity
                            // Only a PrivateVaultActivity host gets header changes; any other host
                            // just sees the toggle.
                            if (hostActivity is PrivateVaultActivity) {

                                    hostActivity.binding?.let { header ->

                                        if(adapter.isLockedScreen)
                                        {
                                            header.menuView.visibility=View.VISIBLE
                                        }
                                        else {
                                            hostActivity.adapter?.let {
                                                it.isLockedScreen = true
                                                it.notifyDataSetChanged()

                                            }
                                            hostActivity.binding?.let {
                                                (it.overlayView as TextView).text =
                                                    "${(if (item == null) 0 else 1)} ${hostActivity.resources.getString(R.string.selected)}"
                                                it.iconImage.visibility = View.VISIBLE
                                                it.menuView.visibility = View.VISIBLE
                                                it.actionView.visibility = View.GONE
                                            }
                                        }



                                        // This runs on both paths after the toggle, so the
                                        // select-all icon matches the new selection.
                                        if (adapter.areAllSelected()) {
                                            header.iconImage.setImageResource(R.drawable.ic_item_selected)

                                        } else {
                                            header.iconImage.setImageResource(R.drawable.ic_item_tic_unselected)
                                        }
                                    }

                            }

                        true
                    }
                }
            }


            else -> {
                (this.target as DownloadsAdapter).let {
                    try {

                        // The first long press enters selection mode and refreshes the count
                        // before toggling; later presses go straight to the toggle.
                        if (!it.changed) {

                            it.changed = true
                            it.fragment?.updateSelectionCount()


                        }
                        it.toggleSelection(position, item)

                        // Only the pressed row is redrawn.
                        it.notifyItemChanged(position)
                        true
                    }
                    catch (ex:Exception) {
                        // A failure is printed and reported as an unconsumed press.
                        ex.printStackTrace()
                        false
                    }

                }
            }


        }
    }
}
