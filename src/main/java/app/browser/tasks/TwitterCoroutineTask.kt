package app.browser.tasks

import app.download3.VideoQualityBottomSheet
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import kotlinx.coroutines.CoroutineScope

/** The X card's tap: the quality sheet opens on the screen's post (the downloader page's results). */
class TwitterCoroutineTask(private val activity: TwitterBrowserActivity, continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.repository.adType = Platform.TwiterX
        VideoQualityBottomSheet(activity).show(activity.supportFragmentManager, "")
    }
}
