package app.media.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel

/** Starts the post download with an observer that publishes its completion. */
class PostDownloadJob(private val downloadId: Int, private val controller: DownloadController, private val postItem: PrPostItemModel) {
    suspend fun run() {
        // Mode 0 means that on completion the save step also starts before the short code is
        // published.
        val onDownloadComplete = PostDownloadObserver(0, downloadId, postItem, controller)
        PostDownloader.processDownload(controller, downloadId, postItem, onDownloadComplete)
    }
}
