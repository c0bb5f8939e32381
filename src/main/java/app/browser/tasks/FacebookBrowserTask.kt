package app.browser.tasks

import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity

/**
 * Runnable whose action is chosen by kind. Kinds 0 and 2 hand work to the UI thread; the others
 * act on the activity directly.
 */
class FacebookBrowserTask(private val activity: FacebookBrowserActivity, private val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                UiThreadRunner.run(activity, FacebookActivityCallback(activity, 3))
            }
            1 -> {
                // Leaves the refresh spinner alone once the activity is finishing.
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
