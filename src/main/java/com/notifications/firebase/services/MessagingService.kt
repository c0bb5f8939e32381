package com.notifications.firebase.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The app's Firebase Cloud Messaging service (declared in the manifest for MESSAGING_EVENT). The
 * messaging stand-in delivers no messages, so it receives none. The splash reads [a] so the class
 * is loaded early.
 */
class MessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** The log tag of the service. */
        @JvmField
        val a: String = "MessagingService"
    }
}
