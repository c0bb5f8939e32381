/*
 * Watches the Pinterest WebView's loads: each resource URL that looks like media is kept in
 * lastResourceUrl, and a resource request carrying a pin id sets the post's original link. Every
 * load restarts a 500 ms timer for updateTask. History updates, page starts and page finishes go
 * to UiThreadRunner with ActionLambda kind 6, ActionHandler 13 and PintrestActivityCallback kind
 * 0. Navigation is never overridden.
 */
package app.browser.tasks

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.actions.ActionHandler
import app.callbacks.ActionLambda
import app.flow2.UiDispatchTask
import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import java.util.regex.Pattern

class PintrestWebViewClient(private val activity: PintrestBrowserActivity) : WebViewClient() {
    /**
     * The latest media resource URL seen; it stays empty until the first match and is overwritten
     * by each later one.
     */
    var lastResourceUrl = ""
    /**
     * A single instance, so removeCallbacks can cancel the pending run before it is posted again.
     */
    val updateTask = UiDispatchTask(6,activity,this)
    companion object {
        const val DEFAULT_FLAG = 0
    }
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        UiThreadRunner.run(activity, ActionLambda(activity, this, url, 6))
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onLoadResource(view: WebView?, s: String?) {
        super.onLoadResource(view, s)
        if (s != null && s.contains(".jpg") && s.contains("736x")){
            lastResourceUrl = s

        }else if ((s != null && s.contains(".cmfv")) || (s != null && s.contains(".m3u8") && !s.contains("_"))){
            lastResourceUrl = s
        }else{
            if (s!!.contains("https://www.pinterest.com/resource/UserExperienceResource/get/?source_url=")){
                var videoId: String? = null
                // The pin id sits between an encoded slash and "%2F&data" in the source_url parameter
                val pattern = Pattern.compile("%2F(?:[^/]*--)?(\\d+)%2F&data")

                var urls = s
                val matcher = pattern.matcher(urls)
                if (matcher.find()) {
                    // For source_url=%2Fpin%2Fmy-pin--789%2F&data the optional title part takes
                    // pin%2Fmy-pin-- and group 1 is 789.
                    videoId = matcher.group(1)
                }
                Log.d("TAG_DM_DOWN", "onLoadResource: videoUrl -video id-- " + videoId + " url " + s)

                if (videoId != null) {
                    val postUrl = "https://www.pinterest.com/pin/$videoId"
                    android.support.v4.media.session.a_2.v("onLoadResource: videoUrl -postUrl-- ", postUrl, "TAG_DM_DOWN")
                    activity.localPost?.originalLink = postUrl
                }


            }
        }
        android.support.v4.media.session.a_2.v("onLoadResourceCheckURlSescreptionURL: ", s, activity.logTag)
        activity.handler.removeCallbacks(updateTask)
        // This debounces the task: loads at 0, 200 and 400 ms leave one run of updateTask, at 900
        // ms.
        activity.handler.postDelayed(updateTask, 500)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // false lets the WebView load the request itself.
        return false
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        Log.d(activity.logTag, "onReceivedError: ")

    }


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        android.support.v4.media.session.a_2.v("shouldOverrideUrlLoading: ", url, "WebView")
        return false
    }

    override fun onPageFinished(view: WebView, url: String?) {
        Log.d(activity.logTag, "onPageFinishedWebView: $url")
        // A finished page hides and resets the progress bar through kind 0.
        UiThreadRunner.run(activity, PintrestActivityCallback(activity, 0))
    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        UiThreadRunner.run(activity, ActionHandler(13, activity, url))
    }
}
