/*
 * Removes the stored post matching the progress model's item id. It takes the posts DAO from the
 * owner's repository database, then runs DeleteByPathCallable through SuspendHelper against that
 * DAO's database.
 */
package app.ui

import app.coroutines.SuspendHelper
import app.dao.DeleteByPathCallable
import app.data.InstagramUserPostsDao
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel

internal class ProgressItemFetcher(
    private val owner: DownloadedVideosFragment,
    private val progressModel: LocalUpdateProgressModel
) {
    suspend fun fetch() {
        val dao: InstagramUserPostsDao = this.owner.getViewModel().repository.database.instagramUserPostsDao()
        val itemId: String? = progressModel.getItemId()
        SuspendHelper.execute(
            dao.db,
            DeleteByPathCallable(dao, itemId, 1)
        )
    }
}
