/*
 * Deletes the download row whose path matches the post's postId.
 */
package app.media.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel

class ReportPostIdJob(private val controller: DownloadController, private val postItem: PrPostItemModel) {
    /**
     * The !! throws if postId is null.
     */
    suspend fun run() { controller.repository.database.downloadDao().deleteByPath(postItem.localPostModel.postId!!) }
}
