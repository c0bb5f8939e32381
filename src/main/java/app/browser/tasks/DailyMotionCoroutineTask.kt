package app.browser.tasks

import app.download3.VideoQualityBottomSheet
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import kotlinx.coroutines.CoroutineScope

/** The Dailymotion card's tap: the quality sheet opens on the screen's post (its playlist's variants). */
class DailyMotionCoroutineTask(private val fragment: DailyMotionBrowserFragment, continuation: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.browserViewModel.value.repository.adType = Platform.DailyMotion
        VideoQualityBottomSheet(fragment).show(fragment.supportFragmentManager, "")
    }
}
