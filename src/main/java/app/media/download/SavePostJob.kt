package app.media.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel

/** Saves the post's local model to the database. */
class SavePostJob(private val controller: DownloadController, private val postItem: PrPostItemModel) {
    /**
     * Writes the post's local model only. The downloaded file is not touched here.
     */
    suspend fun run() { controller.repository.addPostsToDatabase(postItem.localPostModel) }
}
