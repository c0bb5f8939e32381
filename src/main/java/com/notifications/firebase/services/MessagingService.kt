package com.notifications.firebase.services

import android.os.Handler
import android.os.Looper
import app.notification.NotificationTask
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The app's Firebase Cloud Messaging service (declared in the manifest for MESSAGING_EVENT): a push's
 * data (targetUrl, title, shortDesc, longDesc, notificationId, iconUrl, featureUrl) becomes the
 * notification NotificationTask builds, on the main thread. The splash reads [a] so the class is
 * loaded early.
 */
class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        Handler(Looper.getMainLooper()).post(
            NotificationTask(
                data["targetUrl"].orEmpty(), applicationContext, data["title"].orEmpty(), data["shortDesc"],
                data["longDesc"], data["notificationId"]?.toIntOrNull() ?: 0, data["iconUrl"], data["featureUrl"]
            )
        )
    }

    companion object {
        /** The log tag of the service. */
        @JvmField
        val a: String = "MessagingService"
    }
}
