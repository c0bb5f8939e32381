/*
 * Builds a JavaScript-enabled WebView, loads a saved user's ids on the IO dispatcher, and gives
 * them to a ScrapeWebViewClient that injects page scripts as resources load. Results come back
 * through a WebViewInterfaceToDownload registered as "dataGet", which is the name those scripts
 * call. The view is attached to the main activity's divider view and loaded only after the client
 * and interface are set, so both are in place before the first resource arrives.
 */
package app.download

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.callbacks2.TaskCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.WebViewInterfaceToDownload
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstagramScrapeCoroutine(
    private val activity: Activity,
    private val callback: TaskCallback?,
    private val scraper: DownloadViewModel,
    private val userName: String?,
    private val profileUrl: String
) {
    suspend fun run() {
        val webView = WebView(activity)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.userAgentString =
            "Instagram 10.3.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+ Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/102.0.0.0 Mobile Safari/537.36"
        webSettings.domStorageEnabled = true
        // File URL access is turned off, so the loaded page cannot read local files.
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccess = false
        webSettings.builtInZoomControls = true

        var userId: String? = null
        var sessionId: String? = null
        // The lookup runs off the main thread. An id of 0 means there is no saved user, and both
        // ids then reach the client as null.
        val user: InstagramUser = withContext(Dispatchers.IO) {
            DownloadController(scraper)
        }
        if (user.id != 0L) {
            userId = user.userId
            sessionId = user.sessinId
        }
        webView.webViewClient = ScrapeWebViewClient(scraper, userId, sessionId, webView, callback,activity)
        // The name "dataGet" must match the object the injected scripts call, such as
        // dataGet.onGetWholePost and dataGet.onLoginRequired.
        webView.addJavascriptInterface(
            WebViewInterfaceToDownload(
                activity,
                webView,
                scraper,
                userName,
                callback
            ), "dataGet"
        )
        // The activity must be a MainActivity or the cast throws. If its binding or divider view
        // is null, the view is never attached but still loads the URL.
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (activity as MainActivity).activityMainBinding?.dividerView?.let {
            (it as FrameLayout).addView(
                webView
            )
        }
        Log.d(scraper.logTag, "parseUsingWebViewScraping: ")
        webView.loadUrl(profileUrl)
    }
}
