/*
 * Drives the Twitter browser WebView. Every loaded resource, and the first finished page, injects
 * a script that listens for copy events and passes the selected text to
 * TwitterViewInterface.copiedLink. The window.twitterCopyListenerAdded flag in the script keeps
 * the listener from being added twice per page, since onLoadResource fires many times. Page start
 * and page finish also post TwitterPageActions and TwitterUiActions to the UI thread through
 * UiThreadRunner.
 */
package app.browser.tasks

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity

class TwitterBrowserClient(val activity: TwitterBrowserActivity) : WebViewClient() {

    /**
     * Gates only the injection in onPageFinished. It is never reset, so on later pages the copy
     * listener comes from onLoadResource alone.
     */
    var pageFinishedOnce = false

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        activity.binding?.includedBrowser?.let {
            it.webView?.evaluateJavascript(
                """

             if (!window.twitterCopyListenerAdded) {
             window.twitterCopyListenerAdded = true;
             document.addEventListener('copy', function(event) {
                        var copiedText = window.getSelection().toString();
                        // Call the onCopy method of the Android interface, passing the copied text
                        console.log(copiedText);
                        TwitterViewInterface.copiedLink(copiedText);
                        });
             }



             """
            ) {}
        }
    }


    /**
     * TwitterUiActions is posted on every finished page, and only the script injection is limited
     * to the first one.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        Log.d(activity.logTag, "onPageFinishedWebView: $url")
        UiThreadRunner.runOnUiThread(activity, TwitterUiActions(activity, 0))
        if (!pageFinishedOnce) {
            pageFinishedOnce = true
            activity.binding?.includedBrowser?.let {
                it.webView?.evaluateJavascript(
                    """

             if (!window.twitterCopyListenerAdded) {
             window.twitterCopyListenerAdded = true;
             document.addEventListener('copy', function(event) {
                        var copiedText = window.getSelection().toString();
                        // Call the onCopy method of the Android interface, passing the copied text
                        console.log(copiedText);
                        TwitterViewInterface.copiedLink(copiedText);
                        });
             }



             """
                ) {}
            }
        }
    }

    override fun onPageStarted(
        view: WebView?, url: String?, favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        UiThreadRunner.runOnUiThread(activity, TwitterPageActions(activity, url))
    }

    /**
     * Load errors are only logged, and the WebView keeps whatever it had loaded.
     */
    override fun onReceivedError(
        view: WebView?, errorCode: Int, description: String?, failingUrl: String?
    ) {
        Log.d(activity.logTag, "onReceivedError: ")
    }


    /**
     * Every navigation is loaded into this same WebView and reported as handled, so links never
     * open outside it.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?, request: WebResourceRequest?
    ): Boolean {
        val url = request?.url.toString()
        view?.loadUrl(url)
        return true
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
