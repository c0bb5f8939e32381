package app.browser.tasks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import threading.UiThreadRunner

class BrowserRefreshTask(
    val activity: LinkedInBrowserActivity,
    val kind: Int,
) : Runnable {
    /**
     * Kind 0 posts to the UI thread, kind 1 stops the swipe spinner, and any other kind clears
     * pendingFlag.
     */
    override fun run() {
        when (kind) {
            0 -> UiThreadRunner.run(activity, LinkedInActivityCallback(activity, 1))
            // The finishing check skips touching the views of an activity that is being torn down.
            1 -> if (!activity.isFinishing) {
                (activity.binding?.includedBrowser?.refreshLayout as SwipeRefreshLayout?)?.isRefreshing = false
            }
            else -> activity.pendingFlag = false
        }
    }
}
