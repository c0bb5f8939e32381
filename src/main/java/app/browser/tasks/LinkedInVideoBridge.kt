/*
 * Exposes onPlay to page JavaScript; each call derives a quality label and a file name from the
 * reported video URL and passes them, with a download callback, to postDelayedProgress.
 */
package app.browser.tasks

import android.webkit.JavascriptInterface
import app.download.postDelayedProgress
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import kotlin.jvm.internal.Ref

class LinkedInVideoBridge(private val activity: LinkedInBrowserActivity) {
    @JavascriptInterface
    fun onPlay(videoUrl: String) {
        println("VideoURL: $videoUrl")
        val viewModel = activity.viewModel.value
        val callback = DownloadMp4Continuation(activity, videoUrl, 1)
        val feature = Ref.ObjectRef<String>()
        // For a URL ending in .../mp4-720p-abc/clip.mp4 this gives 720p and the next line gives
        // clip; without /mp4- substringAfter returns the whole URL, which contains https, so the
        // label falls back to 720P.
        feature.element = videoUrl.substringAfter("/mp4-").substringBefore("-")
        val videoName = videoUrl.substringAfterLast("/").substringBefore(".")
        println("parseLinkedVideoUrlCheckUrlFor: $videoUrl")
        println("parseLinkedVideoUrlCheckUrlForName " + videoUrl.substringAfter("vid/").substringBefore("-").replace("/", "."))
        if (feature.element.contains("https")) {
            feature.element = "720P"
        }
        postDelayedProgress(videoName, videoUrl, feature, callback, viewModel)
    }
}
