/*
 * Turns one DownloadProgress update into a notification keyed by its download id, so each download
 * refreshes its own entry. Status strings must match exactly.
 */
package app.download.jobs

import androidx.core.app.NotificationManagerCompat
import app.download.model.DownloadProgress
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService

class NotificationUpdateTask(
    private val item: DownloadProgress,
    private val service: DownloadService
) {
    fun run() {
        // The bar is shown 10 ahead of the reported progress, so 40 becomes 50.
        val progress = item.downloadProgress + 10
        val bar = progress.toInt()
        val r = item.downloadID


        when (item.downloadStatus) {
            "status internet error" -> {
                service.notifier?.let {
                    val notif = it.buildNotification(0, "Internet Error")
                    it.notificationManager.value.notify(r, notif)
                }
            }

            "status canceled" -> {}
            else -> {
                // Any other status builds a progress notification, and with no notifier nothing is
                // posted.
                val notification = service.notifier?.buildNotification(
                    bar, item.downloadFileName
                )
                val notificationManager = NotificationManagerCompat.from(service)
                notification?.let { notificationManager.notify(r, it) }
            }
        }

    }
}
