/*
 * Sets the status of one download row to 1 by its item id, reaching the DAO through the view
 * model's repository database. It returns nothing and reads no other field of the progress model.
 */
package app.ui

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel

internal class UpdateProgressSuspendLambda(
    viewModel: DownloadViewModel,
    model: LocalUpdateProgressModel,
) {
    val viewModel: DownloadViewModel = viewModel

    val model: LocalUpdateProgressModel = model

    suspend fun invokeSuspend() {
        var updateItemStatusSuspend =
            this.viewModel.downloadsViewModel.repository.database.downloadDao()
        var itemId = model.itemId
        updateItemStatusSuspend.updateItemStatusSuspend(itemId, 1)
    }
}
