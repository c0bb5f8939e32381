/*
 * Builds the download notifications. buildNotification returns a progress notification for the
 * caller to post. showDownloadComplete builds the finished one, posts it itself through the lazily
 * fetched NotificationManager, and then calls back.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * The download service's notifications: one per download, showing its file and progress (0-100).
 */
class AdLoadListenerAdapter(val context: Context) {
    /**
     * The system service is fetched only on the first access to value.
     */
    val notificationManager: Lazy<NotificationManager> =
        lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * Progress is clamped to the 0-100 bar, so 150 shows full and -5 shows empty. setOnlyAlertOnce
     * keeps repeated updates under one id from alerting again.
     */
    fun buildNotification(progress: Int, title: String): Notification =
        com.google.firebase.heartbeatinfo.c_2.c(context)
            .setContentTitle(title)
            .setSmallIcon(R.drawable.ic_app_downloadd_notification)
            .setProgress(100, progress.coerceIn(0, 100), false)
            .setOnlyAlertOnce(true)
            .setGroup("all")
            .build()

    /**
     * "Download complete" for [fileName] under [id]; [onShown] runs once it is posted.
     */
    fun showDownloadComplete(
        id: Int,
        fileName: String,
        timeStamp: Long,
        isVideo: Boolean?,
        onlyAudio: Boolean?,
        displayImagePath: String?,
        onShown: () -> Unit
    ) {
        val notification = com.google.firebase.heartbeatinfo.c_2.c(context)
            .setContentTitle(fileName)
            .setContentText(context.getString(R.string.download_completed))
            .setSmallIcon(R.drawable.ic_app_downloadd_notification)
            .setWhen(timeStamp)
            .setAutoCancel(true)
            .build()
        // Posting under an id already in use replaces that notification. onShown then runs at once
        // on the caller's thread.
        notificationManager.value.notify(id, notification)
        onShown()
    }
}
