package app.callback

import app.download.DownloadViewModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel

internal suspend fun fetchFirstLocalModelTask(fragment: AdStateManager): SuperLocalModel? {

    // Without a selected item, the repository is never read.
    fragment.selectedItem ?: return null

    // firstOrNull() yields null when the current user has no selected items.
    return (fragment.viewModel.value as DownloadViewModel).repository
        .getSelectedDownloadedItems(listOf(fragment.currentUser().id))
        .firstOrNull()
}
