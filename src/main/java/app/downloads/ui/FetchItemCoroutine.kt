/*
 * Loads the stored download for one item. The item must be a MainDownloadedItemDbModel; its id is
 * wrapped in a one-element list for the repository's getSelectedDownloadedItems, and the first
 * value that yields is returned.
 */
package app.downloads.ui

import app.download.DownloadViewModel

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity

/**
 * Coroutine body for fetching a downloaded item from repository.
 * Used within DeletePostCoroutine.
 */
class FetchItemCoroutine(
    private val activity: DownloadedVideosActivity,
    private val item: Any?
) {
    suspend fun run(): Any {
        val dvm = activity.viewModel.value as DownloadViewModel
        val repo = dvm.repository
        // A null item or one of another type makes this cast throw.
        val id = (item as MainDownloadedItemDbModel).id
        val ids = listOf(id)
        val flow = repo.getSelectedDownloadedItems(ids)
        return flow.first()
    }
}
