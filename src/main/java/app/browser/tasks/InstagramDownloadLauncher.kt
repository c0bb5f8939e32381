/*
 * Runs the login check on IO and waits for it to finish. It then starts the download coroutine on
 * Main in the caller's scope. run returns without waiting for that download.
 */
package app.browser.tasks

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstagramDownloadLauncher(
    val browser: InstagramBrowserActivty,
    val url: String,
    val redirectFlag: Ref.BooleanRef,
    val flag: Boolean,
) {
    suspend fun run(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            InstagramLinkCheckTask(browser, url).run()
        }
        scope.launch(Dispatchers.Main) {
            InstagramDownloadCoroutine(browser, url, redirectFlag, flag).run()
        }
    }
}
