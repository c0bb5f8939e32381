package app.ui

import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel

/** Deletes the stored rows of a looked-up post or story (AppUtils.deleteLocalRows); the files are left to FileUtils. */
internal class DeleteRowSuspendLambda(
    private val data: SuperLocalModel,
    private val fragment: DownloadedVideosFragment,
) {
    suspend fun invokeSuspend() = AppUtils.deleteLocalRows(listOf(data), fragment.viewModel)
}
