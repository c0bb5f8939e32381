// HARNESS COPY (not committed): Instagram type dropped
package app.browser.tasks

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import app.actions.ActionHandler
import app.callbacks.ActionLambda
import app.social.download.CookieCallback
import threading.UiThreadRunner
import app.util.BrowserHost
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity

/**
 * type picks the behaviour: INSTAGRAM_TYPE expects host to be an InstagramBrowserActivty and extra
 * a FragmentInstagramBinding. Any other value expects a LinkedInBrowserActivity and a JavaScript string.
 */
class BrowserWebViewClient(
    private val host: BrowserHost,
    private val extra: Any?,
    private val type: Int
) : WebViewClient() {

    companion object {
        const val INSTAGRAM_TYPE = 0
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Only type 1 returns false here, which keeps every navigation inside this WebView.
        if (type == 1) {
            System.out.println("MyUrlCheckShouldOver: $url")
            return false
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        when (type) {
            else -> {
                super.doUpdateVisitedHistory(view, url, isReload)
                val activity = host as LinkedInBrowserActivity
                UiThreadRunner.runOnUi(activity, UrlCheckAction(url, activity, 2))
            }
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (type) {
            else -> {
                Log.d((host as LinkedInBrowserActivity).logTag, "onReceivedError: ")
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (type) {
            else -> {
                super.onPageStarted(view, url, favicon)
                UiThreadRunner.runOnUi(host as LinkedInBrowserActivity, UrlCheckAction((host as LinkedInBrowserActivity), url, 3))
            }
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        when (type) {
            else -> {
                super.onLoadResource(view, url)
                if (view != null) {
                    // This runs for every loaded resource, so the script in extra is evaluated
                    // many times per page.
                    view.evaluateJavascript(extra as String?, CookieCallback(2))
                }
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        when (type) {
            else -> {
                val activity = host as LinkedInBrowserActivity
                Log.d(activity.logTag, "onPageFinishedWebView: $url")
                UiThreadRunner.runOnUi(activity, LinkedInActivityCallback(activity, 0))
            }
        }
    }
}
