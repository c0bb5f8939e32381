/*
 * Starts the download of the first selected post in a LocalPostModel. Any other model type does
 * nothing.
 */
package app.download

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel

class PostDownloadCoroutine(
    private val model: Any,
    private val downloader: DownloadViewModel,
    private val postUrl: String,
    private val postKey: String,
    private val requestTime: Long
) {

    suspend fun run() {
        when (model) {

            is LocalPostModel -> {
                // first() throws NoSuchElementException when no post is selected, so callers must
                // mark at least one. The list is filtered again below, and the same first match is
                // passed on.
                val selectedPosts = model.postsList.filter { item -> item.selected == true }
                selectedPosts.first().apply {
                    Log.d(
                        downloader.logTag,
                        "downloadContentByPrDownloader: namefile ${this.storageFileName}"
                    )
                }
                downloader.updateDBAndDownload(
                    model,
                    model.postsList.filter { item -> item.selected == true }.first(),
                    postUrl,
                    postKey,
                    requestTime
                )
            }
        }
    }
}
