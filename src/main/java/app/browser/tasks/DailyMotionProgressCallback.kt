/*
 * Runs browser UI work for the Dailymotion fragment as a function of Activity, with mode choosing
 * the path: 0 hides the progress bar and resets it to 0, and any other value runs the first-load
 * download check.
 */
package app.browser.tasks

import android.app.Activity
import android.view.View
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import ads.appopen.AppOpenManager

class DailyMotionProgressCallback(
    val fragment: DailyMotionBrowserFragment,
    val mode: Int
) : (@ParameterName(name = "it") Activity) -> Unit {

    fun handleActivity(activity: Activity) {
        when (mode) {
            0 -> {
                fragment.binding?.
                includedBrowser?.
                progressBar?.
                visibility =
                    View.GONE
                fragment.binding?.
                includedBrowser?.
                progressBar?.
                progress = 0
            }
            else -> {
                try {
                    // Setting isFirstLoad after the call stops checkInitialDownload from running
                    // again on later calls, and any exception it throws is caught and dropped.
                    if (AppOpenManager.isInitialized || fragment.isFirstLoad) {
                    } else {
                        fragment.checkInitialDownload()
                        fragment.isFirstLoad = true
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The Activity argument is ignored; only fragment and mode decide the work.
     */
    override fun invoke(p1: Activity) {
        handleActivity(p1)
    }
}
