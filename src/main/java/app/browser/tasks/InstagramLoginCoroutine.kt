/*
 * Runs DownloadCallback for one Instagram user on the IO dispatcher, then records the logged-in
 * flag in AppPrefs.
 */
package app.browser.tasks

import app.download2.AppPrefs
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstagramLoginCoroutine(
    private val activity: InstagramBrowserActivty,
    private val user: InstagramUser
) {
    suspend fun run() {
        withContext(
            Dispatchers.IO,
            DownloadCallback(
                activity = activity,
                user = user
            )
        )
        // This line runs only after withContext returns, so an exception from the block skips the
        // flag.
        AppPrefs(activity).putBoolean2("islogedin", true)
    }
}
