/*
 * Each instance is a one-argument callback whose behaviour is fixed by the integer mode given at
 * construction, and the companion object keeps one shared instance per mode. Modes 0, 1, 3, 5 and
 * any other value outside 2 and 4 only cast the argument and discard it. Mode 2 creates the
 * application's app-open ad manager once, and mode 4 shows a dialog on the given activity.
 */
package app.ui

import android.app.Activity
import ads.appopen.AppOpenManager
import app.download4.showYoutubeDialog
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.ApplicationClass
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class ActivityCallbacks(private val mode: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            // The cast-only branches throw if the argument has another type, and also throw on
            // null.
            0 -> (value as Number).toInt()
            1 -> value as Boolean
            2 -> handleActivity(value as Activity)
            3 -> value as Boolean
            4 -> handleActivity(value as Activity)
            5 -> value as Boolean
            else -> value as Boolean
        }
    }

    private fun handleActivity(activity: Activity) {
        // Only modes 2 and 4 reach this method, so the fallback branch below runs only for mode 4,
        // passing the shared mode-3 instance to the dialog.
        when (mode) {
            2 -> {
                // The safe cast yields null when the application context is not ApplicationClass,
                // and in that case no manager is created.
                val appOpenManager = (activity.applicationContext as? ApplicationClass)
                appOpenManager?.let { app ->
                    // Only create the app-open ad manager once per application
                    if (app.appOpenManager == null) {
                        val manager = AppOpenManager(app, app.getString(R.string.admob_app_open))
                        // The ad load starts before the manager is stored on the application.
                        manager.loadAd()
                        app.appOpenManager = manager
                    }
                }
            }
            else -> activity.showYoutubeDialog(FLAG_IGNORER_2)
        }
    }

    companion object {
        val INT_IGNORER = ActivityCallbacks(0)
        val FLAG_IGNORER = ActivityCallbacks(1)
        val FLAG_IGNORER_2 = ActivityCallbacks(3)
        val FLAG_IGNORER_3 = ActivityCallbacks(5)
        val APP_OPEN_LOADER = ActivityCallbacks(2)
        val APP_OPEN_LOADER_2 = ActivityCallbacks(4)
        val FLAG_IGNORER_4 = ActivityCallbacks(6)
    }
}
