/*
 * Updates the Twitter browser UI by `kind`. 0 hides and resets the progress bar, 1 shows the
 * download card with its looping animation, and 2 reports that no video was found. Any other value
 * runs the one-time clipboard check. It is exposed as a Function1 so UiThreadRunner can run it on
 * the UI thread.
 */
package app.browser.tasks

import ads.appopen.AppOpenManager
import android.app.Activity
import android.view.View
import android.widget.Toast
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity

class TwitterUiActions(val activity: TwitterBrowserActivity, val kind: Int) : Function1<Activity, Unit> {

    /**
     * The passed `activity` is ignored; every branch uses the stored one.
     */
    fun runUiAction(activity: Activity) {
        when (kind) {
            0 -> {
                this.activity.binding?.let { b ->
                    b.includedBrowser.progressBar?.visibility = View.GONE
                    // The progress is reset to 0 so the bar starts empty the next time a page load
                    // shows it.
                    b.includedBrowser.progressBar?.progress = 0
                }
            }
            1 -> {
                val binding = this.activity.binding
                val progressAnim = binding?.includedBrowser?.progressAnim
                // A visible progress animation means a download is already running. The card is
                // left alone so the idle loop does not replace it. A null binding also passes this
                // test, but the let below then does nothing.
                if (progressAnim?.visibility != View.VISIBLE) {
                    binding?.includedBrowser?.let {
                        it.cardView.visibility = View.VISIBLE
                        it.loopAnim.visibility = View.VISIBLE
                        it.progressAnim.visibility = View.GONE
                        it.doneAnim.visibility = View.GONE
                        it.loopAnim.playAnimation()
                    }
                }
            }
            2 -> {
                Toast.makeText(this.activity, this.activity.getString(R.string.video_not_found), Toast.LENGTH_SHORT).show()
                this.activity.binding?.includedBrowser?.cardView?.visibility = View.GONE
                // Clearing isActive after hiding the card marks the download card as inactive in
                // the activity.
                this.activity.isActive = false
            }
            else -> {
                try {
                    // The clipboard check runs only when AppOpenManager is not initialized and the
                    // page has not been marked loaded. isLoaded is set only after
                    // checkClipboardUrl returns normally. If it throws, the empty catch swallows
                    // the exception, isLoaded stays false, and the next call tries again.
                    if (!AppOpenManager.isInitialized && !this.activity.isLoaded) {
                        this.activity.checkClipboardUrl()
                        this.activity.isLoaded = true
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Function1 entry point that only forwards to runUiAction.
     */
    override fun invoke(activity: Activity) {
        runUiAction(activity)
    }
}
