/*
 * Deletes one downloaded post while a ConfirmDialog shows loading. FetchItemCoroutine loads the
 * stored model on the IO dispatcher, and MediaLockCoroutine deletes its local media. Then the post
 * ids are broadcast, loading stops, a toast appears and the dialog is dismissed. Each withContext
 * resumes on the caller's dispatcher, so the dialog and toast calls run wherever run was started.
 */
package app.downloads.ui

import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import app.download4.AppUtils
import app.dialogs.ConfirmDialog

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body for deleting a downloaded post.
 */
class DeletePostCoroutine(
    private val helper: ConfirmDialog,
    private val activity: DownloadedVideosActivity,
    private val item: Any?
) {
    suspend fun run() {
        helper.setLoading(true)
        val fetchTask = FetchItemCoroutine(activity, item)
        val list = withContext(Dispatchers.IO) { fetchTask.run() }
        // Any result other than a SuperLocalModel makes this cast throw before anything is
        // deleted.
        val model = list as SuperLocalModel

        val deleteTask = MediaLockCoroutine(model, activity)
        val scope = activity.lifecycleScope
        // Adding IO to the lifecycleScope context runs the delete under that scope's job, off the
        // calling thread.
        val cont = scope.coroutineContext + Dispatchers.IO
        withContext(cont) { deleteTask.run() }

        // Broadcast the deleted post ids
        AppUtils.broadcastDeletedItems(activity, AppUtils.collectPostIds(listOf(model)))

        helper.setLoading(false)
        Toast.makeText(activity, activity.getResources().getString(R.string.postdeleted), Toast.LENGTH_SHORT).show()
        // An exception from dismiss is ignored, so run still ends normally after the toast.
        try {
            helper.dismiss()
        } catch (e: Exception) {
        }
    }
}
