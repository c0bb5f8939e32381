/*
 * Turns media-item taps in the status lists into one shared call, and a confirm-dialog press into
 * a background login check. For taps, kind decides which fragment the listener serves and where
 * the uri and media type come from. For kinds 0 and 1 they come from the tapped item; for other
 * kinds they come from the adapter's list at the tapped position.
 */
package app.ui

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callback.ModelCallback
import kotlinx.coroutines.Dispatchers
import app.dialogs.ConfirmDialog
import app.dialogs.DialogButton
import app.model.Platform
import app.ui.adapters.FileItem
import app.ui.adapters.OnMediaClickListener
import app.ui.adapters.StatusSaverAdapter as MediaAdapter
import app.ui.adapters.VideoItem
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.FileModel

/**
 * kind picks the host. Clicks: 0 ImagesFragment, 1 SavedStatusFragment, others VideosFragment.
 * Dialog results: SettingsFragment (kind 1, its logout confirm). A wrong host throws
 * ClassCastException.
 */
class MultiActionListener(val kind: Int, val fragment: Fragment) : OnMediaClickListener, DialogButton {
    public override fun onItemClick(
        view: View,
        obj: FileModel,
        position: Int,
        mediaList: ArrayList<out FileModel?>
    ) {
        when (kind) {
            0 -> {
                val imagesFragment: ImagesFragment = fragment as ImagesFragment
                val context1: FragmentActivity? = imagesFragment.activity
                if (context1 != null) {
                    val path: String = obj.uri.toString()
                    com.bumptech.glide.c_2.h0(
                        context1,
                        FileModel.Images,
                        true,
                        path,
                        Platform.WHATSAPP
                    )
                }
                // The position is logged even when the fragment has no activity and nothing was
                // passed on.
                Log.d(
                    imagesFragment.logTag,
                    "OnItemClick: On Item CLick position -> $position"
                )
            }

            1 -> {
                val context1: FragmentActivity? = (fragment as SavedStatusFragment).activity
                if (context1 != null) {
                    // Unlike the other kinds, the media type comes from the tapped item itself and
                    // the flag passed is false.
                    val type: Int = obj.type
                    val uri: String = obj.uri.toString()
                    com.bumptech.glide.c_2.h0(context1, type, false, uri, Platform.WHATSAPP)
                }
            }

            else -> {
                // obj is not read here; the uri is looked up by position in the adapter's items.
                // It stays null when the adapter is null or the item is neither a VideoItem nor a
                // FileItem, and a position outside the list throws.
                var uri: Uri? = null
                val videoFragment: VideosFragment = fragment as VideosFragment
                val videoAdapter: MediaAdapter? = videoFragment.adapter
                if (videoAdapter != null) {
                    val items = videoAdapter.items
                    if (items[position] is VideoItem) {
                        uri = (items[position] as VideoItem)
                            .fileModel.uri
                    } else if (items[position] is FileItem) {
                        uri = (items[position] as FileItem)
                            .fileModel.uri
                    }
                }

                val context1: FragmentActivity? = videoFragment.activity
                if (context1 != null) {
                    com.bumptech.glide.c_2.h0(
                        context1, FileModel.Video, true, uri.toString(),
                        Platform.WHATSAPP
                    )
                }
            }
        }
    }

    public override fun onClick(confirmDialog: ConfirmDialog) {
        // kind is not checked here: every listener casts its fragment to SettingsFragment, so any
        // other host throws ClassCastException on a dialog press.
        when (kind) {
            else -> {
                val settingsFragment: SettingsFragment = fragment as SettingsFragment
                // Hands LoginCheckContinuation for the settings fragment to e_2.X along with
                // Dispatchers.IO. The dialog is dismissed after this call returns, and a failure
                // to dismiss is only printed.
                com.bumptech.glide.e_2.X(
                    com.bumptech.glide.c_2.a0(settingsFragment), Dispatchers.IO, 0,
                    { kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { c -> LoginCheckContinuation(settingsFragment, null).invoke(this, c) } }, 2
                )
                try {
                    confirmDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
