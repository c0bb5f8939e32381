/*
 * A Runnable for InstagramBrowserActivty that picks an action by kind: kinds 0 and 1 hand
 * InstagramBrowserAction kinds 3 and 0 to UiThreadRunner, and any other kind clears flagG.
 */
package app.browser.tasks

import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty

class InstagramBrowserTask(private val activity: InstagramBrowserActivty, private val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                UiThreadRunner.run(activity, InstagramBrowserAction(activity, 3))
            }
            1 -> {
                UiThreadRunner.run(activity, InstagramBrowserAction(activity, 0))
            }
            else -> {
                activity.flagG = false
            }
        }
    }
}
