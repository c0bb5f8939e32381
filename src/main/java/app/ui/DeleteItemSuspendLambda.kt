/*
 * Deletes one downloaded item. It looks up the item's full record on the IO dispatcher, removes
 * the database row, deletes the record's files and shows a toast. The lookup comes first because
 * the file paths come from that record. Any exception at any step shows the error toast instead,
 * and steps already finished are not undone.
 */
package app.ui

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui.DownloadedVideosFragment as DownloadViewModel
import app.util.FileUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.util.Log

internal class DeleteItemSuspendLambda(
    viewModel: DownloadViewModel,
    item: Any?,
) {

    private val item: Any? = item

    private val viewModel: DownloadViewModel = viewModel

    suspend fun invokeSuspend() {
        val fragment = viewModel
        try {

            // The cast to MainDownloadedItemDbModel happens here, so an item of another type fails
            // before any lookup and lands in the catch.
            Log.i(
                "TAG",
                "checking data for delete item " + item + " " + listOf((item as MainDownloadedItemDbModel).id) + " "
            )

            val data = withContext(Dispatchers.IO) {
                DeleteLookupSuspendLambda(viewModel, item).invokeSuspend()
            } as SuperLocalModel

            Log.i("TAG", "checking data for delete item $data ")

            // Adding the lifecycleScope context puts its Job into the block. The row deletion
            // therefore runs on IO as a child of the fragment's lifecycle scope.
            withContext(fragment.lifecycleScope.coroutineContext + Dispatchers.IO) {
                DeleteRowSuspendLambda(data, viewModel).invokeSuspend()
            }

            FileUtils.deleteFiles(fragment.requireContext(), FileUtils.toFilePaths(listOf(data)))

            Toast.makeText(
                fragment.context,
                fragment.resources.getString(R.string.postdeleted),
                Toast.LENGTH_SHORT
            ).show()

        } catch (e: Exception) {

            Log.i("TAG", "deleteFunction: check The delete msg error 1111 " + e.message)
            Toast.makeText(
                fragment.context,
                fragment.resources.getString(R.string.error_msg),
                Toast.LENGTH_SHORT
            ).show()

        }
    }
}
