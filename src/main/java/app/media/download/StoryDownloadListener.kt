/*
 * Turns one story item's download callbacks into IO coroutines. Completion runs StoryDownloadJob.
 * An error reruns the task's parsing when the internet is reachable, and otherwise records an
 * internet error.
 */
package app.media.download

import android.content.Context
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.SuperStoryItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import availability.AdAvailability
import p5.a_2
import p5.c_2

/** Download listener for a story item: handles completion and errors. */
class StoryDownloadListener(
    private val controller: DownloadController, private val url: String,
    private val fileName: String, private val storyItem: SuperStoryItem,
    private val task: StoryItemModel, private val storyModel: LocalStoryModel,
    private val context: Context, private val downloadIdRef: Ref.IntRef,
) : c_2 {
    override fun a(downloadId: Int) {
        // The launched coroutine is passed as the scope, so the story save becomes its child.
        controller.scope.launch(Dispatchers.IO) {
            StoryDownloadJob(url, fileName, storyItem, controller, task, storyModel, context).run(this)
        }
    }
    override fun b(error: a_2) {
        // Errors are ignored while the id box still holds -1.
        if (downloadIdRef.element != -1) {
            val isAvailable = AdAvailability.isInternetAvailable(controller.repository.context)
            // With a connection, ParseCallback runs for the same task, and without one the row is
            // marked "status internet error".
            if (isAvailable) { controller.scope.launch(Dispatchers.IO) { ParseCallback(controller, task).run() } }
            else { controller.scope.launch(Dispatchers.IO) { ReportInternetErrorJob(controller, downloadIdRef).run() } }
        }
    }
}
