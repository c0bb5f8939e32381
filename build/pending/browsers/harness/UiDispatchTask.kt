// HARNESS STAND-IN (not committed): UiDispatchTask's browser kinds copied
package app.flow2
import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.FacebookBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import app.social.download.CookieCallback
import app.browser.tasks.PintrestWebViewClient
import app.actions.ActionHandler
import app.download4.AppUtils
import validation.AdAvailability
import kotlin.jvm.internal.Ref
@Suppress("UNCHECKED_CAST")
class UiDispatchTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                // The clipboard text is written into the shared ref before the validity check, so
                // the caller sees it even when the link is rejected.
                val newClipboardText = target as Ref.ObjectRef<String?>
                val dailyMotionBrowserFragment = argument as DailyMotionBrowserFragment
                // The double-bang throws NullPointerException when no clipboard text comes back.
                // Kinds 4 and 11 pass a null on instead.
                val text = AppUtils.getClipboardText(dailyMotionBrowserFragment)!!
                newClipboardText.element = text
                if (AdAvailability.isValidUrl(text)) {
                    // The class-wide searchUrl is passed here, not the text just read. The
                    // double-bang throws if it is still null after isValidUrl returned true.
                    dailyMotionBrowserFragment.loadPage(DailyMotionBrowserFragment.searchUrl!!)
                }
            }
            2 -> {
                val newClipboardText = target as Ref.ObjectRef<String?>
                val facebookBrowserActivity = argument as FacebookBrowserActivity
                val text = AppUtils.getClipboardText(facebookBrowserActivity)!!
                newClipboardText.element = text
                if (facebookBrowserActivity.isFacebookUrl(text)) {
                    facebookBrowserActivity.loadUrlToWebView(FacebookBrowserActivity.pendingUrl!!)
                }
            }
            4 -> {
                val newClipboardText = target as Ref.ObjectRef<String?>
                val linkedInBrowserActivity = argument as LinkedInBrowserActivity
                val text = AppUtils.getClipboardText(linkedInBrowserActivity)
                newClipboardText.element = text
                if (linkedInBrowserActivity.isLinkedInUrl(text)) {
                    linkedInBrowserActivity.loadPage(LinkedInBrowserActivity.currentUrl!!)
                }
            }
            5 -> {
                val newClipboardText = target as Ref.ObjectRef<String?>
                val pintrestBrowserActivity = argument as PintrestBrowserActivity
                val text = AppUtils.getClipboardText(pintrestBrowserActivity)!!
                newClipboardText.element = text
                if (pintrestBrowserActivity.isPinterestUrl(text)) {
                    pintrestBrowserActivity.loadPage(PintrestBrowserActivity.currentUrl!!)
                }
            }
            6 -> {
                val pintrestBrowserActivity2 = target as PintrestBrowserActivity
                val webViewClient = argument as PintrestWebViewClient
                // The actual work is posted to the UI thread through that activity; this task only
                // hands it over.
                UiThreadRunner.runOnUiThread(pintrestBrowserActivity2, ActionHandler(14, pintrestBrowserActivity2, webViewClient))
            }
            7 -> {
                val newClipboardText = target as Ref.ObjectRef<String?>
                val twitterBrowserActivity = argument as TwitterBrowserActivity
                val text = AppUtils.getClipboardText(twitterBrowserActivity)!!
                newClipboardText.element = text
                if (twitterBrowserActivity.isAllowedUrl(text)) {
                    twitterBrowserActivity.resetAndLoad(TwitterBrowserActivity.searchUrl)
                }
            }
            8 -> {
                val twitterBrowserActivity2 = target as TwitterBrowserActivity
                val script = argument as String
                // Nothing runs when webView is null, and the script result goes to the callback.
                twitterBrowserActivity2.webView?.evaluateJavascript(script, CookieCallback(6))
            }
        }
    }
}
