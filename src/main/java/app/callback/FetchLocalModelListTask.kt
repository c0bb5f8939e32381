/*
 * Returns every selected downloaded model stored for the current user's id, read through the
 * fragment's view model, which must be a DownloadViewModel or the cast throws.
 */
package app.callback

import app.download.DownloadViewModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel

internal suspend fun fetchLocalModelListTask(fragment: AdStateManager): List<SuperLocalModel> {
    return (fragment.viewModel.value as DownloadViewModel).repository
        .getSelectedDownloadedItems(listOf(fragment.currentUser().id))
}
