package app.download.jobs

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService

/**
 * "removeNotification": removes the notification [notificationId].
 */
class PopupClickListener(private val service: DownloadService, private val notificationId: Int) {
    fun run() {
        service.notifier?.notificationManager?.value?.cancel(notificationId)
    }
}
