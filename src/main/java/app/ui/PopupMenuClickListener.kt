package app.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.download4.AppUtils
import app.util.AppDialog
import availability.AdAvailability
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.launch

/**
 * One option of a downloaded row's popup menu. code: 0 play, 1 share, 2 delete (after a
 * confirmation), 3 move to the vault, 4 share the caption. The popup closes first.
 */
class PopupMenuClickListener(
    private val fragment: DownloadedVideosFragment,
    private val item: Any,
    private val code: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.popupWindow?.dismiss()
        val activity = fragment.activity ?: return
        val model = item as? MainDownloadedItemDbModel ?: return
        when (code) {
            0 -> AdAvailability.openMediaItem(activity, model, false)
            1 -> fragment.lifecycleScope.launch { fragment.ShareItemsCoroutine(model) }
            2 -> AppDialog.showConfirmDialog(
                activity,
                fragment.getString(R.string.delete_),
                fragment.getString(R.string.delete_post_msg_new),
                fragment.getString(R.string.delete),
                fragment.getString(R.string.cancel),
                R.color.description_color
            ) {
                fragment.viewModel.removeActionDownloads(model)
            }
            3 -> fragment.moveToLocker(listOf(model))
            4 -> AppUtils.shareText(activity, model.caption ?: model.title ?: "")
        }
    }
}
