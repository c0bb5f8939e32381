package fragments

import android.widget.Toast
import app.download4.AppUtils
import app.ui.DownloadedVideosFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Downloads row menu's delete, once confirmed: the item's stored post or story is looked up,
 * its rows and files are deleted, the deletion is broadcast and a toast confirms it. A failure at
 * any step skips the rest and shows error_msg.
 */
class DeleteFileTask(private val fragment: DownloadedVideosFragment, private val item: Any?) {

    suspend fun run() {
        val context = fragment.requireContext()
        try {
            val viewModel = fragment.viewModel
            val model = withContext(Dispatchers.IO) {
                viewModel.repository.getSelectedDownloadedItems(listOf((item as MainDownloadedItemDbModel).id)).first()
            } as SuperLocalModel
            withContext(Dispatchers.IO) { AppUtils.deleteLocalItems(listOf(model), viewModel, context) }
            AppUtils.broadcastDeletedItems(context, AppUtils.collectPostIds(listOf(model)))
            Toast.makeText(context, context.getString(R.string.postdeleted), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, context.getString(R.string.error_msg), Toast.LENGTH_SHORT).show()
        }
    }
}
