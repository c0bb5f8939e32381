/*
 * Listens for the video download in an audio-video concatenation. On success it hands the finished
 * download id to AudioDownloadAction. On failure it calls PPProgressUpdaterListener with the
 * shared id reference. Both handlers only print, then launch their follow-up on the manager's
 * scope with Dispatchers.IO, so the callback returns at once.
 */
package app.media.download

import android.content.Context
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import p5.DownloadError
import p5.DownloadListener

class ConcatDownloadListener(
    val manager: DownloadController,
    val postItem: PrPostItemModel,
    val context: Context,
    val downloadIdRef: Ref.IntRef,
) : DownloadListener {
    override fun onDownloadComplete(downloadId: Int) {
        val downloadIdOFDownloadedItemDownloadId = "downloadIdOFDownloadedItemDownloadId: ${downloadId}"
        println(downloadIdOFDownloadedItemDownloadId)
        println("concatenateAudioVideo video downloaded")
        // The id passed to this callback is used here, not the value in downloadIdRef.
        manager.scope.launch(Dispatchers.IO) {
            AudioDownloadAction(downloadId, manager, postItem)
        }
    }

    override fun onDownloadError(error: DownloadError?) {
        println("concatenateAudioVideo video download error ")
        println("onErrorDownload ${error?.message}")
        manager.scope.launch(Dispatchers.IO) {
            PPProgressUpdaterListener(context, downloadIdRef, manager, postItem)
        }
    }
}
