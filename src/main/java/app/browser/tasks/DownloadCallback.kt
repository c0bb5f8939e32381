package app.browser.tasks

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.InstagramBrowserActivty
import kotlinx.coroutines.CoroutineScope

/**
 * The save step of a login seen in the Instagram browser (InstagramLoginCoroutine runs it on IO):
 * the user's ids are stored through the activity's view model.
 */
class DownloadCallback(private val activity: InstagramBrowserActivty, private val user: InstagramUser) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.saveUser(user)
    }
}
