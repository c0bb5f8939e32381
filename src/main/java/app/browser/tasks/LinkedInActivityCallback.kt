/*
 * Invoked with the current activity, it acts on a LinkedInBrowserActivity by kind: kind 0 clears
 * the browser progress bar, and any other kind runs the clipboard check once unless AppOpenManager
 * is initialized.
 */
package app.browser.tasks

import android.view.View
import android.app.Activity
import ads.appopen.AppOpenManager
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity

class LinkedInActivityCallback(private val activity: LinkedInBrowserActivity, private val kind: Int) : (Activity) -> Unit {
    override fun invoke(currentActivity: Activity) {
        when(kind) {
            0 -> {
                // The bar is hidden and its progress reset.
                activity.binding?.includedBrowser?.progressBar?.visibility = View.GONE
                activity.binding?.includedBrowser?.progressBar?.progress = 0
            }
            else -> {
                try {
                    if (!AppOpenManager.isInitialized && !activity.activeFlag) {
                        activity.checkClipboard()
                        // activeFlag is set only after checkClipboard returns, so an exception,
                        // which is swallowed, leaves it false and the check is retried on a later
                        // call.
                        activity.activeFlag = true
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
