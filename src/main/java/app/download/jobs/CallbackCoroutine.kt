package app.download.jobs

import com.downloader.PRDownloader
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService

/**
 * "DeleteCurrentDownload": cancels the download [downloadId] (its row becomes "cancelled") and
 * removes its notification.
 */
class CallbackCoroutine(private val service: DownloadService, private val downloadId: Int) {
    suspend fun run() {
        PRDownloader.cancel(downloadId)
        service.viewModel.database.downloadDao().updateStatus("cancelled", downloadId)
        service.notifier?.notificationManager?.value?.cancel(downloadId)
    }
}
