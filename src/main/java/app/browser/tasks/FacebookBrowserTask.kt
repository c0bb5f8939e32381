/*
 * A Runnable and pull-to-refresh listener for FacebookBrowserActivity whose run picks an action by
 * kind. Kind 0 queues FacebookActivityCallback kind 3 (the clipboard check) through
 * UiThreadRunner, and kind 2 queues kind 0 (the one-time dialog). Kind 1 stops the refresh
 * spinner, and any other kind clears flagG.
 */
package app.browser.tasks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity

class FacebookBrowserTask(private val activity: FacebookBrowserActivity, private val kind: Int) : Runnable,
    SwipeRefreshLayout.OnRefreshListener {

    /** Pull-to-refresh: the page reloads and the spinner stops (kind 1). */
    override fun onRefresh() {
        activity.binding?.includedBrowser?.webView?.reload()
        FacebookBrowserTask(activity, 1).run()
    }

    override fun run() {
        when(kind) {
            0 -> {
                UiThreadRunner.run(activity, FacebookActivityCallback(activity, 3))
            }
            1 -> {
                // This is skipped once the activity is finishing, so the views aren't touched
                // after finish.
                if (!activity.isFinishing) {
                    activity.binding?.includedBrowser?.refreshLayout?.isRefreshing = false
                }
            }
            2 -> {
                UiThreadRunner.run(activity, FacebookActivityCallback(activity, 0))
            }
            else -> {
                activity.flagG = false
            }
        }
    }
}
