package screens

import android.widget.Toast
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes a downloaded item whose file is missing (the not-found dialog of the Downloads tab): its
 * stored post or story rows are deleted with whatever files remain, and the deletion is broadcast.
 * With [showToast] a toast confirms it. A failure at any step skips the rest and shows error_msg.
 */
class DeleteDownloadedItemTask(
    private val item: MainDownloadedItemDbModel,
    private val activity: MainActivity,
    private val showToast: Boolean
) {

    suspend fun run() {
        try {
            val viewModel = activity.getViewModel()
            val model = withContext(Dispatchers.IO) {
                viewModel.repository.getSelectedDownloadedItems(listOf(item.id)).first()
            } as SuperLocalModel
            withContext(Dispatchers.IO) { AppUtils.deleteLocalItems(listOf(model), viewModel, activity) }
            AppUtils.broadcastDeletedItems(activity, AppUtils.collectPostIds(listOf(model)))
            if (showToast) {
                Toast.makeText(activity, activity.getString(R.string.postdeleted), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, activity.getString(R.string.error_msg), Toast.LENGTH_SHORT).show()
        }
    }
}
