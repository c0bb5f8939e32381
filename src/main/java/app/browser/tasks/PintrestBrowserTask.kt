/*
 * A Runnable for PintrestBrowserActivity that picks an action by kind. Kind 0 queues
 * PintrestActivityCallback kind 2 via UiThreadRunner, and kind 1 stops the refresh spinner unless
 * the activity is finishing. Any other kind clears isBusy, which PintrestDialogCoroutine schedules
 * 500 ms after setting it.
 */
package app.browser.tasks

import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity

class PintrestBrowserTask(private val activity: PintrestBrowserActivity, private val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                UiThreadRunner.run(activity, PintrestActivityCallback(activity, 2))
            }
            1 -> {
                if (!activity.isFinishing) {
                    activity.binding?.includedBrowser?.refreshLayout?.isRefreshing = false
                }
            }
            else -> {
                activity.isBusy = false
            }
        }
    }
}
