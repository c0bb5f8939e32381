package app.browser.tasks

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Runs when the network comes back after the login prompt: the Instagram page reloads on the main
 * thread, so that a login made meanwhile takes effect.
 */
class ReconnectCoroutine(private val activity: InstagramBrowserActivty, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { activity.binding?.webView?.reload() }
    }
}
