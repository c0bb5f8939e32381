/*
 * Routes WebView callbacks to one of two browser activities, chosen once by the type given at
 * construction. Each callback casts host, and where needed extra, to what its branch expects, so a
 * mismatched pair throws on first use, except in doUpdateVisitedHistory, which catches it. Most
 * work goes to the UI thread through UiThreadRunner.runOnUi as action objects tagged with integer
 * codes. The client keeps no state beyond its three constructor values.
 */
package app.browser.tasks

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import app.actions.ActionHandler
import app.callbacks.ActionLambda
import databinding.FragmentInstagramBinding
import app.social.download.CookieCallback
import threading.UiThreadRunner
import app.util.BrowserHost
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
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

    /**
     * Only this value selects the Instagram branches. Every other value, 1 included, takes the
     * LinkedIn branches, while shouldOverrideUrlLoading tests for the literal 1 on its own.
     */
    companion object {
        const val INSTAGRAM_TYPE = 0
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning false for type 1 lets the WebView load every requested URL itself after
        // printing it. Other types keep the default decision.
        if (type == 1) {
            System.out.println("MyUrlCheckShouldOver: $url")
            return false
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        when (type) {
            INSTAGRAM_TYPE -> {
                super.doUpdateVisitedHistory(view, url, isReload)
                try {
                    val activity = host as InstagramBrowserActivty
                    // The task is posted only when isBusy is false or still unset, so a running
                    // repository job blocks a new one. view.post queues it to run after this
                    // callback returns. Any exception, a failed cast included, is swallowed and
                    // the task is skipped.
                    if (activity.viewModel.repository.isBusy.value != true && view != null) {
                        val runnable = InstagramBrowserTask(activity, 1)
                        view.post(runnable)
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
            else -> {
                super.doUpdateVisitedHistory(view, url, isReload)
                val activity = host as LinkedInBrowserActivity
                // Here the URL comes before the activity and the code is 2. The onPageStarted call
                // passes the activity first, with code 3.
                UiThreadRunner.runOnUi(activity, UrlCheckAction(url, activity, 2))
            }
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (type) {
            INSTAGRAM_TYPE -> {
                Log.d((host as InstagramBrowserActivty).logTag, "onReceivedError: ")
            }
            else -> {
                Log.d((host as LinkedInBrowserActivity).logTag, "onReceivedError: ")
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (type) {
            INSTAGRAM_TYPE -> {
                super.onPageStarted(view, url, favicon)
                UiThreadRunner.runOnUi(host as InstagramBrowserActivty, ActionHandler(12, (host as InstagramBrowserActivty), url))
            }
            else -> {
                super.onPageStarted(view, url, favicon)
                UiThreadRunner.runOnUi(host as LinkedInBrowserActivity, UrlCheckAction((host as LinkedInBrowserActivity), url, 3))
            }
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        when (type) {
            INSTAGRAM_TYPE -> {
                super.onLoadResource(view, url)
                val activity = host as InstagramBrowserActivty
                Log.d(activity.logTag, "onLoadResourceURLCHECK: $url")
                val workerBinding = extra as FragmentInstagramBinding?
                UiThreadRunner.runOnUi(activity, ActionLambda(activity, workerBinding, url, 4))
            }
            else -> {
                super.onLoadResource(view, url)
                if (view != null) {
                    // This runs for every resource the page fetches, so the script in extra is
                    // evaluated again each time. Each result goes to CookieCallback(2).
                    view.evaluateJavascript(extra as String?, CookieCallback(2))
                }
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        when (type) {
            INSTAGRAM_TYPE -> {
                val activity = host as InstagramBrowserActivty
                Log.d(activity.logTag, "onPageFinishedWebView: $url")
                val workerBinding = extra as FragmentInstagramBinding?
                UiThreadRunner.runOnUi(activity, ActionHandler(11, workerBinding, activity))
            }
            else -> {
                val activity = host as LinkedInBrowserActivity
                Log.d(activity.logTag, "onPageFinishedWebView: $url")
                UiThreadRunner.runOnUi(activity, LinkedInActivityCallback(activity, 0))
            }
        }
    }
}
