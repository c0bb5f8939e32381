/*
 * Handles a finished story item. It asks StartDownloadCoroutine for a file path for the item, and
 * a null result or an exception restarts the task's download and stops. Otherwise it marks the
 * item downloaded, launches the story save once no item lacks a path, and then awaits the delete
 * step.
 */
package app.media.download

import android.content.Context
import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Handles a finished story item download: stores its file path, saves the story once every item has one, then runs the delete step for the item. */
class StoryDownloadJob(
    private val url: String, private val fileName: String,
    private val story: SuperStoryItem,
    private val controller: DownloadController, private val task: StoryItemModel,
    private val storyModel: LocalStoryModel, private val context: Context,
) {
    /**
     * The save step is launched in the caller's scope, so the delete step runs without waiting for
     * it.
     */
    suspend fun run(scope: CoroutineScope) {
        // File(url, fileName) treats url as the parent directory, so "/a" with "b.mp4" gives
        // "/a/b.mp4".
        val path = File(url, fileName).absolutePath
        // Cancellation is rethrown so the coroutine stops, while any other exception retries like
        // a null path.
        try {
            val filePath = withContext(Dispatchers.IO) {
                app.media.download.StartDownloadCoroutine(fileName, path, context, story)
            }
            if (filePath != null) {
                story.filePath = filePath
                story.isDownloaded = true
            } else {
                // A null path skips the save and delete steps.
                Log.e("prdownloader", "onDownloadComplete: return call to download")
                controller.downloadStory(task); return
            }
        } catch (e: CancellationException) { throw e
        } catch (e: Exception) { e.printStackTrace(); controller.downloadStory(task); return }
        Log.d("media", "story.filePath-> ${story.filePath}")
        // An empty item list also passes this check.
        if (storyModel.superStoryItemList.all { it.filePath != null }) {
            scope.launch(Dispatchers.IO) { app.media.download.StorySaveSafeCoroutine(storyModel, task) }
        }
        withContext(Dispatchers.IO) { app.media.download.StoryDeleteCoroutine(story) }
    }
}
