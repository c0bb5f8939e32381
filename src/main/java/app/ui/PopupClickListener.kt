/*
 * Runs one action on a downloaded item when a popup menu entry is tapped, picking the action from
 * the actionType given at construction. Every branch dismisses the fragment's popupWindow, and all
 * but one cast item to MainDownloadedItemDbModel before passing it to the fragment or to
 * AdAvailability. Values 0 to 4 open, move to locker, share, show the file location or confirm
 * deletion, and any other value retries a download for a LocalUpdateProgressModel.
 */
package app.ui

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.ActionHandler
import app.download2.MediaUriUtils
import app.download4.AppUtils
import app.download4.StatusFileUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import availability.AdAvailability
import kotlinx.coroutines.launch

/**
 * item is typed Any, so each branch's as-cast throws ClassCastException if item is not the type
 * that branch expects.
 */
class PopupClickListener(
    val fragment: DownloadedVideosFragment,
    val item: Any,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                Log.i(
                    "TAG", "showPopupMenuDownloadedItemes: check playyyy"
                )
                fragment.popupWindow?.dismiss()
                val item = item as MainDownloadedItemDbModel

                // If the fragment has no activity (for example, it is detached), the popup still
                // closes but nothing opens.
                fragment.activity?.let { AdAvailability.openMediaItem(it, item, false) }
            }

            1 -> {
                fragment.popupWindow?.dismiss()
                val item = item as MainDownloadedItemDbModel
                fragment.moveToLocker(listOf(item))
                Log.i("TAG", "showPopupMenuDownloadedItemes: ${item.itemPlateform}")
            }

            2 -> {
                fragment.popupWindow?.dismiss()
                AppUtils.disableViewTemporarily(v)
                // Items with itemPlateform 2 are shared straight from displayImagePath. Every
                // other item is shared through ShareItemsCoroutine.
                if (item is MainDownloadedItemDbModel && item.itemPlateform == 2) {
                    fragment.context?.let { context ->
                        StatusFileUtils.shareStatus(context, Uri.parse(item.displayImagePath))
                    }

                } else {
                    // Sharing runs in the fragment's lifecycleScope, so the coroutine is cancelled
                    // when that lifecycle is destroyed. If item is not a
                    // MainDownloadedItemDbModel, the cast fails inside the launched block.
                    fragment.lifecycleScope.launch(
                        block = { fragment.ShareItemsCoroutine(item as MainDownloadedItemDbModel) }
                    )
                }

            }

            3 -> {
                val item = item as MainDownloadedItemDbModel
                fragment.activity?.let {
                    val location = fragment.resources.getString(R.string.location)
                    // The unavailable_file_path text is used in two cases: when the fragment has
                    // no context, and when getPathFromContentUri returns null for the parsed URI.
                    val fullpath = fragment.context?.let { context ->
                        val uri = Uri.parse(item.displayImagePath)
                        return@let MediaUriUtils.getPathFromContentUri(context, uri)
                            ?: fragment.resources.getString(R.string.unavailable_file_path)
                    } ?: fragment.resources.getString(R.string.unavailable_file_path)
                    // This dialog only shows the path. Its last argument is an empty lambda, so
                    // confirming runs no further action.
                    AdAvailability.showMessageDialog(
                        it,
                        location,
                        fullpath,
                        fragment.getString(R.string.okay),
                        fragment.getString(R.string.cancel),
                        null,
                        { }
                    )
                }

                // Unlike the other branches, this one dismisses the popup after the dialog is
                // requested, not before.
                fragment.popupWindow?.dismiss()
            }

            4 -> {
                fragment.popupWindow?.dismiss()
                val item = item as MainDownloadedItemDbModel
                fragment.activity?.let {
                    val delete = fragment.resources.getString(R.string.delete_)
                    val deletePost = fragment.resources.getString(R.string.delete_post_msg_new)
                    val ok = fragment.getString(R.string.delete)
                    val cancel = fragment.getString(R.string.cancel)
                    // This branch only asks for confirmation. The deletion is left to the
                    // ActionHandler built with 24, the fragment and the item, which is handed to
                    // the dialog.
                    AdAvailability.showMessageDialog(
                        it,
                        delete,
                        deletePost,
                        ok,
                        cancel,
                        null,
                        ActionHandler(24, fragment, item)
                    )
                }
            }

            else -> {
                AppUtils.disableViewTemporarily(v)
                fragment.popupWindow?.dismiss()
                // This covers every actionType outside 0 to 4, including negative values, and
                // requires item to be a LocalUpdateProgressModel.
                fragment.retryDownload(item as LocalUpdateProgressModel)
            }
        }
    }
}
