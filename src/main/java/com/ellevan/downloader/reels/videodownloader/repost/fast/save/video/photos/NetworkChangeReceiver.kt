package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.download4.AppUtils
import app.flow2.MainActivityCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

/**
 * Registered by MainActivity for android.net.conn.CONNECTIVITY_CHANGE: on each change the main
 * screen checks the network again, as it does on resume (MainActivityCallback 0 waits for the
 * network to return while offline).
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val activity = context as? MainActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        AppUtils.checkNetworkAvailability(activity, MainActivityCallback(activity, 0))
    }
}
