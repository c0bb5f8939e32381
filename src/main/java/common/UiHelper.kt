package common

import android.app.Activity
import app.ads.isNetworkAvailable
import app.download4.AppUtils
import threading.UiThreadRunner

/**
 * Activity helpers of the splash and language screens.
 */
object UiHelper {

    /** Runs [action] on the UI thread while [activity] is alive, with whether the network is up. */
    @JvmStatic
    fun runWithActivity(activity: Activity, action: (Boolean) -> Unit) {
        UiThreadRunner.run(activity) { action(it.isNetworkAvailable()) }
    }

    /** True for a premium (ad-free) user. */
    @JvmStatic
    fun isAdFree(activity: Activity): Boolean = AppUtils.isPremiumUser(activity)
}
