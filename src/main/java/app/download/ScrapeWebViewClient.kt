/*
 * Drives a scraping WebView. On every loaded resource it either tears the view down because a
 * login URL was hit, or injects three scripts again: one reads posts, one detects a login button
 * and one expands captions. The scripts report back through the "dataGet" JavaScript interface, so
 * that interface must already be registered on the view. Both error callbacks share one teardown
 * order: dismiss through the view model, destroy the WebView, then call onError with an empty
 * message.
 */
package app.download

import android.app.Activity
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.callbacks2.TaskCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.WebViewInterfaceToDownload

class ScrapeWebViewClient internal constructor(
    val scraper: DownloadViewModel,
    val userId: String?,
    val sessionId: String?,
    val webView: WebView,
    val callback: TaskCallback?,
    val activity: Activity?
) :
    WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

    }

    /**
     * Runs once per loaded resource, so the scripts are injected many times per page. Any URL
     * containing "/login/" ends the session instead.
     */
    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
        Log.w(scraper.logTag, "onLoadResource: $url")
        if (url.contains("/login/")) {
            Log.d("TAGTimeCheck", "onRequiredLogin: ")
            // After destroy the view must not be used again. This path reports onFinish, not an
            // error.
            webView.destroy()
            callback?.onFinish()
            scraper.dismissMainActivity(activity)
        } else {
            try {
                injectJS(webView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each script goes to scraper.loadUrlWithHeaders with the flag true and the ids as text. A
     * null id becomes the string "null".
     */
    fun injectJS(view: WebView) {
        // Only when an image or video marker class is present does it send the innerHTML of every
        // single-post element, as an array, to dataGet.onGetWholePost.
        val urlScript =
            "javascript:(function() { const IsImage=document.body.getElementsByClassName('${WebViewInterfaceToDownload.CLASS_IMAGE}').length>0 ;const IsVideo=document.body.getElementsByClassName('${WebViewInterfaceToDownload.CLASS_VIDEO}').length>0;if(IsImage==true" +
                    " || IsVideo){const ary=[];\nvar parents=document.getElementsByClassName('${WebViewInterfaceToDownload.CLASS_SINGLE_POST}');\nfor (var j = 0; j < parents.length; j++) {\n" +
                    "\tary[j]=parents[j].innerHTML\n" +
                    "}\n" +
                    "dataGet.onGetWholePost(ary)}})()"
        scraper.loadUrlWithHeaders(
            true,
            urlScript,
            view,
            userId.toString(),
            sessionId.toString()
        )


        val clickScript =
            "javascript:(function() { var parents=document.getElementsByClassName('${WebViewInterfaceToDownload.CLASS_LOGIN_BUTTON}');\n" +
                    "if( parents.length > 0) {\n" +
                    "dataGet.onLoginRequired()}\n" +
                    "})()"
        scraper.loadUrlWithHeaders(
            true,
            clickScript,
            view,
            userId.toString(),
            sessionId.toString()
        )

        // Clicks every caption element on each pass.
        val clickCaptionScript =
            "javascript:(function() { var btn=document.getElementsByClassName('${WebViewInterfaceToDownload.CLASS_CAPTION}');\n" +
                    "for (var j = 0; j < btn.length; j++) {\n" +
                    "btn[j].click();}})()"
        scraper.loadUrlWithHeaders(
            true,
            clickCaptionScript,
            view,
            userId.toString(),
            sessionId.toString()
        )

    }

    /**
     * An error on the main page tears down the WebView and reports an empty error message.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) return
        scraper.dismissMainActivity(activity)
        webView.destroy()
        callback?.onError("")

    }

    /**
     * This older overload has no request, so it tears down on any reported error, not only
     * main-frame ones.
     */
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        scraper.dismissMainActivity(activity)
        webView.destroy()
        callback?.onError("")

    }
}
