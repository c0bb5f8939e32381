package app.ui.adapters
// SCRATCH (vault, local only): type 0 (DownloadedItemsAdapter) verbatim

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import app.download2.MediaUriUtils
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import availability.AdAvailability
import java.io.File

/**
 * Click handler shared by two adapters. The constructor chosen fixes type: 0 for
 * DownloadedItemsAdapter, 1 for DownloadsAdapter.
 */
class DownloadedItemClickListener : View.OnClickListener {


    val position: Int
    val item: MainDownloadedItemDbModel
    val type: Int
    val target: RecyclerView.Adapter<*>

    constructor(radio: DownloadedItemsAdapter, id: Int, adapter: MainDownloadedItemDbModel ) {
        type = 0
        this.target = radio
        this.position = id
        this.item = adapter

    }



    override fun onClick(v: View) {

        when (this.type) {

            0 -> {

                (this.target as DownloadedItemsAdapter).let { adapter ->

                    val hostActivity = adapter.hostActivity
                    // In locked screen mode, or inside DownloadedVideosActivity, a tap toggles
                    // selection instead of opening the item.
                    if (adapter.isLockedScreen || (hostActivity is DownloadedVideosActivity)) {
                        adapter.toggleSelection(position)
                        if (hostActivity is DownloadedVideosActivity) {

                            hostActivity.binding?.let { header ->
                                if (adapter.areAllSelected()) {
                                    header.selectIcon.setImageResource(R.drawable.ic_item_selected)
                                } else {
                                    header.selectIcon.setImageResource(R.drawable.ic_item_tic_unselected)
                                }
                            }
                        } else if (hostActivity is PrivateVaultActivity) {

                            hostActivity.binding?.let { header ->

                                if (adapter.areAllSelected()) {
                                    header.iconImage.setImageResource(R.drawable.ic_item_selected)
                                } else {
                                    header.iconImage.setImageResource(R.drawable.ic_item_tic_unselected)
                                }

                            }

                        }

                    }
                     else {
                         Log.i("TAG", "setUpViewForDownloadedItem: check if play this called locked module ${item.storageFileName} ")
                        // Outside selection mode the tap opens the media item, passing true for
                        // this adapter.
                        AdAvailability.openMediaItem(
                            hostActivity,
                            item,
                            true
                        )
                     }

                }

            }




        }

    }
}
