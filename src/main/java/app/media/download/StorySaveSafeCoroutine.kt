/*
 * Runs storySave on Dispatchers.IO and catches any Exception, printing its stack trace. A failed
 * save therefore does not propagate to the caller, and the caller gets no signal of success or
 * failure.
 */
package app.media.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun storySaveSafe(
    manager: DownloadController,
    story: LocalStoryModel,
    progressModel: StoryItemModel
) {
    try {
        withContext(Dispatchers.IO) {
            storySave(manager, story, progressModel)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
