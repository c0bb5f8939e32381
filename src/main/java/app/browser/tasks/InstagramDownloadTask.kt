/*
 * Calls the resolver on whatever dispatcher the caller uses; InstagramDownloadCoroutine calls it
 * on IO.
 */
package app.browser.tasks

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import kotlin.jvm.internal.Ref

// Resolves the Instagram link and passes the result on to InstagramRedirectHandler.
class InstagramDownloadTask(
    val browser: InstagramBrowserActivty,
    val url: String,
    val redirectFlag: Ref.BooleanRef,
    val flag: Boolean,
) {
    suspend fun run() {
        Log.e("CHECK_CALLING", "downloadVideo: 3")

        // The handler gets the same redirectFlag object, so setting it from the callback is
        // visible to InstagramDownloadCoroutine.
        me.AppUtils.resolveInstagramLink(
            url, InstagramRedirectHandler(browser, redirectFlag, flag, url)
        )
    }
}
