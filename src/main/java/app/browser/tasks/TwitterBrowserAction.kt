/*
 * A Runnable that dispatches on `kind`. Kinds 0 and 1 post TwitterUiActions kinds 1 and 3 to the
 * UI thread, 2 stops the refresh spinner, 3 clears the clipboard, and any other value resets
 * hasLoaded.
 */
package app.browser.tasks

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import threading.UiThreadRunner
import app.download4.AppUtils

class TwitterBrowserAction(val activity: TwitterBrowserActivity, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> UiThreadRunner.runOnUiThread(activity, TwitterUiActions(activity, 1))
            1 -> UiThreadRunner.runOnUiThread(activity, TwitterUiActions(activity, 3))
            2 -> {
                val binding = activity.binding
                val swipe = binding?.includedBrowser?.refreshLayout
                // A finishing activity or a missing refresh layout leaves the spinner as it is.
                if (activity.isFinishing || swipe == null) return
                swipe.isRefreshing = false
            }
            3 -> AppUtils.clearClipboard(activity)
            else -> activity.hasLoaded = false
        }
    }
}
