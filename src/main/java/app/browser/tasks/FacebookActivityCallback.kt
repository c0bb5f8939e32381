/*
 * Runs one of four actions on a FacebookBrowserActivity, chosen by kind when the callback is
 * invoked with the current activity. Kinds 1 and 2 call FBWebViewInterface.addButton for the
 * browser WebView, and kind 2 first hides and resets the progress bar. Kind 0 shows a dialog once
 * per activity, and any other kind runs the clipboard check once.
 */
package app.browser.tasks

import android.view.View
import android.app.Activity
import ads.appopen.AppOpenManager
import app.download4.showYoutubeDialog
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.downloaders.facebook.interfaces.FBWebViewInterface
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity

class FacebookActivityCallback(private val activity: FacebookBrowserActivity, private val kind: Int) : (Activity) -> Unit {
    override fun invoke(currentActivity: Activity) {
        when(kind) {
            1 -> {
                FBWebViewInterface(activity, activity.binding?.includedBrowser?.webView).addButton()
            }
            2 -> {
                activity.binding?.includedBrowser?.progressBar?.visibility = View.GONE
                activity.binding?.includedBrowser?.progressBar?.progress = 0
                FBWebViewInterface(activity, activity.binding?.includedBrowser?.webView).addButton()
            }
            0 -> {
                if (!activity.viewModel.repository.isProcessing && !activity.loaded) {
                    activity.loaded = true
                    // loaded is set before the dialog is shown, so later calls skip it; the
                    // dialog's result goes to BooleanNoOpCallback, which ignores it.
                    currentActivity.showYoutubeDialog { BooleanNoOpCallback.firstInstance(it == true) }
                }
            }
            else -> {
                try {
                    if (!AppOpenManager.isInitialized && !activity.flagH) {
                        activity.checkClipboard()
                        // flagH is set only after checkClipboard returns, so a swallowed exception
                        // leaves it false and the check runs again on the next call.
                        activity.flagH = true
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
