/*
 * Fetches the stored record for one downloaded item. It asks the repository for the items matching
 * that single id and takes the first result. An item that is not a MainDownloadedItemDbModel
 * throws on the cast.
 */
package app.ui

import app.ui.DownloadedVideosFragment as DownloadViewModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel

internal class DeleteLookupSuspendLambda(
    viewModel: DownloadViewModel,
    item: Any?,
) {
    val viewModel: DownloadViewModel = viewModel

    val item: Any? = item

    suspend fun invokeSuspend(): Any? {
        val repository = this.viewModel.downloadsViewModel.repository
        return repository.getSelectedDownloadedItems(
            listOf((item as MainDownloadedItemDbModel).id)
        ).first()
    }
}

/** The Downloads tab's view model, under the name the delete steps use. */
internal val DownloadViewModel.downloadsViewModel get() = viewModel
