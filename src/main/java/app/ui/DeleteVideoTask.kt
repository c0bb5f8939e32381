/*
 * Runs the deletion on the IO dispatcher inside a coroutine context obtained from the fragment,
 * then, back on the caller's context, clears the fragment's selection and shows a confirmation
 * toast; an exception from any of these steps is printed and reported with an error toast instead.
 */
package app.ui

import android.widget.Toast
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the given items, then clears the selection and confirms with a toast.
 */
class DeleteVideoTask(
    private val fragment: DownloadedVideosFragment,
    private val selectedVideos: List<MainDownloadedItemDbModel?>
) {

    suspend fun run() {
        try {
            // Dispatchers.IO is added last, so it replaces any dispatcher in the first context,
            // and withContext suspends until the deletion returns, so the steps below run only
            // after it.
            withContext(com.bumptech.glide.c_2.a0(fragment).coroutineContext + Dispatchers.IO) {
                DeleteSelectedStatusesTask(fragment, selectedVideos).run()
            }
            fragment.dismissSelectionOnBack()
            Toast.makeText(
                fragment.requireContext(),
                fragment.resources.getString(R.string.postdeleted),
                Toast.LENGTH_SHORT
            ).show()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                fragment.requireContext(),
                fragment.resources.getString(R.string.error_msg),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
