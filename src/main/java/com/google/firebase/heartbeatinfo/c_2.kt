package com.google.firebase.heartbeatinfo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Merged static helpers the download service names c_2: c builds a notification on the downloads
 * channel (created on first use), w registers a receiver for the app's own broadcasts.
 */
class c_2 {
    companion object {
        private const val CHANNEL_ID = "downloads"

        @JvmStatic
        fun c(context: Context): Notification.Builder {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW)
                )
            }
            return Notification.Builder(context, CHANNEL_ID)
        }

        @JvmStatic
        fun w(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }
        }
    }
}
