/*
 * Decides from a post's downloaded flag whether it still needs downloading, and if so opens the
 * quality sheet for it. getTaskState produces the state that execute takes.
 */
package app.browser.tasks

import app.download.DownloadViewModel
import app.download3.VideoQualityBottomSheet
import app.util.BrowserHost
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel

/** Starts a browser post's download: a post not downloaded yet opens the quality sheet. */
object DownloadController {

    sealed class TaskState {
        class Nonexistent(val link: String?) : TaskState()
        object Downloaded : TaskState()
    }

    /**
     * A downloaded post maps to Downloaded; any other post keeps its original link in Nonexistent.
     */
    fun getTaskState(post: LocalPostModel): TaskState =
        if (post.downloaded) TaskState.Downloaded else TaskState.Nonexistent(post.originalLink)

    fun execute(activity: BrowserHost, post: LocalPostModel, state: TaskState, className: Class<*>, baseVm: DownloadViewModel) {
        // Nothing opens for a downloaded post or for one whose postsList is empty.
        if (state is TaskState.Nonexistent && post.postsList.isNotEmpty()) {
            VideoQualityBottomSheet(activity).show(activity.supportFragmentManager, "")
        }
    }
}
