/*
 * Re-syncs the download id through the manager. If the reference then holds a real id, it
 * publishes that id to postAdState and marks its row "resumed".
 */
package app.media.download

import kotlin.jvm.internal.Ref
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel

suspend fun waitForDownload(
    manager: DownloadController,
    postItemModel: PrPostItemModel,
    downloadIdRef: Ref.IntRef
) {
    manager.retryUpdateDownloadId(postItemModel.updateProgressModel.downloadId, downloadIdRef.element, 0)
    // The id is read after retryUpdateDownloadId, so the -1 check uses the reference's value at
    // that point.
    val id = downloadIdRef.element
    if (id != -1) {
        manager.repository.postAdState.postValue(id)
        manager.repository.database.downloadDao().updateItemStatusSuspend("resumed", downloadIdRef.element)
    }
}
