/*
 * Kind 0 only reports a missing video: a false value posts TwitterUiActions kind 2 to the UI
 * thread, which shows the toast and hides the card. A true value is only printed.
 */
package app.browser.tasks

import android.view.View
import androidx.lifecycle.Observer
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import threading.UiThreadRunner

// Kind 0 reacts to whether a video was found; any other kind switches the download card's animations.
class TwitterBrowserObserver(
    val activity: TwitterBrowserActivity,
    val kind: Int,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val flag = value
        when (kind) {
            0 -> {
                System.out.println("TwitterFound $flag")
                if (!flag) {
                    UiThreadRunner.runOnUiThread(activity, TwitterUiActions(activity, 2))
                }
            }
            else -> {
                val card = activity.binding?.includedBrowser?.cardView
                // True means a download is in progress. The progress animation plays, the loop and
                // done animations hide, and the card stays tappable.
                if (flag) {
                    activity.binding?.includedBrowser?.progressAnim?.visibility = View.VISIBLE
                    activity.binding?.includedBrowser?.progressAnim?.playAnimation()
                    activity.binding?.includedBrowser?.loopAnim?.visibility = View.GONE
                    activity.binding?.includedBrowser?.doneAnim?.visibility = View.GONE
                    // `card` was read before this branch, so a null binding makes this a no-op.
                    card?.apply {
                        isEnabled = true
                    }
                } else {
                    // False puts the card back to its idle look: loop animation visible and card
                    // disabled. This branch does not start the loop animation; TwitterUiActions
                    // kind 1 does that.
                    if (activity.binding?.includedBrowser?.cardView != null) {
                        activity.binding?.includedBrowser?.loopAnim?.visibility = View.VISIBLE
                        activity.binding?.includedBrowser?.progressAnim?.visibility = View.GONE
                        activity.binding?.includedBrowser?.doneAnim?.visibility = View.GONE
                        activity.binding?.includedBrowser?.cardView?.isEnabled = false
                    }
                }
            }
        }
    }
}
