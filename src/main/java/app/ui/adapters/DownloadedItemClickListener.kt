/*
 * Handles a tap on a downloaded-item row in one of two modes, fixed by which constructor is used:
 * type 0 serves a DownloadedItemsAdapter and type 1 a DownloadsAdapter, and onClick casts target
 * back to that adapter. In type 0 a tap either toggles the row's selection and refreshes the host
 * screen's select-all icon, or opens the item. In type 1 the view is briefly disabled and the
 * item's file is checked on disk. The tap then toggles selection, opens the item, or shows a
 * file-not-found dialog.
 */
package app.ui.adapters

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionHandler
import app.download2.MediaUriUtils
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import availability.AdAvailability
import java.io.File

/**
 * position, item and type are set once at construction, so each instance serves a single row of a
 * single adapter.
 */
class DownloadedItemClickListener : View.OnClickListener {


    val position: Int
    val item: MainDownloadedItemDbModel
    /**
     * Holds 0 or 1; onClick treats any value other than 0 as the DownloadsAdapter mode.
     */
    val type: Int
    val target: RecyclerView.Adapter<*>

    /**
     * Type 0 constructor: radio becomes target, id becomes position and adapter becomes item.
     */
    constructor(radio: DownloadedItemsAdapter, id: Int, adapter: MainDownloadedItemDbModel ) {
        type = 0
        this.target = radio
        this.position = id
        this.item = adapter

    }

    /**
     * Type 1 constructor, with a different order: radio becomes position, adapter becomes item and
     * viewHolder becomes target.
     */
    constructor(radio: Int, adapter: MainDownloadedItemDbModel ,viewHolder: DownloadsAdapter) {
        this.type = 1
        this.target = viewHolder
        this.item = adapter
        this.position = radio

    }


    override fun onClick(v: View) {

        when (this.type) {

            0 -> {

                (this.target as DownloadedItemsAdapter).let { adapter ->

                    val hostActivity = adapter.hostActivity
                    // Selection applies in locked-screen state, and also whenever the host is
                    // DownloadedVideosActivity, so on that screen a tap never opens the item.
                    if (adapter.isLockedScreen || (hostActivity is DownloadedVideosActivity)) {
                        adapter.toggleSelection(position)
                        // The icon is recomputed after the toggle, so it shows whether this tap
                        // completed or broke a full selection; each host keeps the icon in a
                        // differently named view.
                        if (hostActivity is DownloadedVideosActivity) {

                            // With a null binding, the selection still changes but the icon is
                            // left as it was.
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
                        // Opened with true here, and with false from the type 1 path below.
                        AdAvailability.openMediaItem(
                            hostActivity,
                            item,
                            true
                        )
                     }

                }

            }

            else -> {
                (this.target as DownloadsAdapter).let { adapter ->

                    AppUtils.disableViewTemporarily(v)

                    // A failure here, such as a null audio path at path!!, is logged in the
                    // catch, and the tap does nothing else.
                    try {

                        // Audio items and other items turn displayImagePath into a file path
                        // through different calls, and both end in a File.exists check.
                        val exists = if (item.onlyAudio == true) {

                            val path = adapter.activity.let {
                                MediaUriUtils.getPathFromUri(
                                    it,
                                    Uri.parse(item.displayImagePath)
                                )
                            }

                            File(path!!).exists()
                        } else {

                            val filePath = com.bumptech.glide.d_2.j0(
                                adapter.activity,
                                Uri.parse(item.displayImagePath)
                            )

                            // A null path counts as missing, so it leads to the not-found dialog
                            // instead of an exception.
                            filePath != null && File(filePath).exists()
                        }
                        if (exists) {

                            with(adapter) {
                                // changed is the DownloadsAdapter selection mode that the
                                // long-click listener switches on; while it is set, taps toggle
                                // the row instead of opening it.
                                if (this.changed) {
                                    this.toggleSelection(position, item)
                                } else {   Log.i("TAG", "setUpViewForDownloadedItem: check if play this called  ")
                                    AdAvailability.openMediaItem(activity,item,false)

                                }
                            }

                        } else {
                            adapter.activity.let {

                                // The dialog's action is an ActionHandler built from 20 with this
                                // adapter and item.
                                AdAvailability.showMessageDialog(
                                    it,
                                    it.getString(R.string.filesNotfound),
                                    it.getString(R.string.filenotfound_msg_sorry),
                                    it.getString(R.string.okay),
                                    null,
                                    null,
                                   ActionHandler(20, adapter, item)
                                )
                            }

                        }


                    } catch (ex : Exception){
                        Log.e("TAG", "onClick: failed to open downloaded item ${item.storageFileName}", ex)

                    }



                }
            }


        }

    }
}
