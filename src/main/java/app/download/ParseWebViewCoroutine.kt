/*
 * Opens a download link in a newly built WebView, sending the stored user's id and session as
 * request values. The user row is read on the IO dispatcher. A DailyMotionWebViewClient is then
 * attached, with a main-looper handler and a load runnable. A PostWebChromeClient is attached too
 * and gets the page result through console messages. Any exception while setting up is reported to
 * the callback as "webviewerror", and the main activity is dismissed.
 */
package app.download

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.CookieManager
import app.callbacks2.TaskCallback
import app.social.download.CookieCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import im.delight.android.webview.AdvancedWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun parseUsingWebView(
    activity: Activity,
    downloadLink: String?,
    downloadHelper: DownloadViewModel,
    callback: TaskCallback?,
    username: String,
    password: String,
) {
    try {
        // After withContext returns, the code runs again on the caller's dispatcher, so the
        // WebView below is created there rather than on IO.
        val user: InstagramUser = withContext(Dispatchers.IO) {
            downloadHelper.repository.database.instagramUserDao().getUser()
        }
        // A row with id 0 counts as no stored user, so userId and sessionId become null; at the
        // load call toString turns them into the text "null".
        val userId = user.let {
            if (it.id == 0) {
                null
            } else {
                it.userId
            }
        }
        val sessionId = user.let {
            if (it.id == 0) {
                null
            } else {
                it.sessinId
            }
        }
        val webView = AdvancedWebView(activity)
        val handler = Handler(Looper.getMainLooper())
        val runnable = WebViewLoadRunnable(
            downloadHelper,
            webView,
            username,
            password,
            downloadLink,
            activity,
            callback,
            user
        )
        webView.settings.javaScriptEnabled = true
        webView.setMixedContentAllowed(false)
        webView.webViewClient = DailyMotionWebViewClient(
            downloadHelper,
            handler,
            runnable,
            username,
            password,
            activity,
            callback,
            user,
            webView
        )
        webView.webChromeClient = PostWebChromeClient(
            downloadHelper,
            username,
            password,
            activity,
            callback,
            user,
            webView
        )
        // When downloadLink is null the WebView is set up but nothing loads, and no callback fires
        // from this function.
        downloadLink?.let {
            CookieManager.getInstance().let {
                it.setAcceptThirdPartyCookies(webView, true)
                // Cookies are cleared only when there is no stored user, so a request made without
                // a session does not carry earlier cookies.
                if (user.id == 0) {
                    it.removeAllCookies(CookieCallback())
                }
                Log.i(downloadHelper.logTag, " downloadLink: $downloadLink")
                Log.d("TAGTimeCheck", "parseUsingWebView: ")
                downloadHelper.loadUrlWithHeaders(false, downloadLink, webView, userId.toString(), sessionId.toString())
            }
        }
    } catch (e: Exception) {
        val exceptionText = "exceptionNOWCHECKKK: ${e.message}"
        println(exceptionText)
        Log.i(downloadHelper.logTag, " exception: ${e.message}")
        Log.i(downloadHelper.logTag, " exceptioncheckkkdownload: ${e.message}")
        callback?.onError("webviewerror")
        downloadHelper.dismissMainActivity(activity)
    }
}
