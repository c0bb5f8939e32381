package app.media.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel

/** Stores the downloaded post file in scoped storage and returns the result as text. */
class PostFilePathJob(private val controller: DownloadController, private val url: String, private val fileName: String, private val postItem: PrPostItemModel) {
    /**
     * The last argument is true for non-video posts. Callers get the result only as text.
     */
    suspend fun run(): String = controller.insertInScopedStorage(url, fileName, controller.repository.context, !postItem.post.isVideo).toString()
}
