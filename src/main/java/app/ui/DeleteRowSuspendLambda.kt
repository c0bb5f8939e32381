package app.ui

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel

/**
 * Deletes the stored rows of a looked-up post (its contents, the post and its downloaded-item row) or
 * story (its items and their downloaded-item rows); the files are left to FileUtils.
 */
internal class DeleteRowSuspendLambda(
    private val data: SuperLocalModel,
    private val fragment: DownloadedVideosFragment,
) {
    suspend fun invokeSuspend() {
        val repository = fragment.viewModel.repository
        val dao = repository.database.downloadDao()
        when (data) {
            is LocalPostModel -> {
                dao.deleteSuperPostItemsList(data.postsList.map { it.id })
                repository.deleteSuperPost(listOf(data.postId.toString()))
                dao.deleteMetaDataList(listOf(data.shortCode.toString()))
            }
            is LocalStoryModel -> {
                repository.deleteSuperStoryList(data.superStoryItemList.map { it.code })
                dao.deleteMetaDataList(data.superStoryItemList.map { it.code })
            }
        }
    }
}
