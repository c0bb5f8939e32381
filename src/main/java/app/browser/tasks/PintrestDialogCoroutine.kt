package app.browser.tasks

import android.os.Handler
import android.os.Looper
import app.download3.VideoQualityBottomSheet
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import kotlinx.coroutines.CoroutineScope

class PintrestDialogCoroutine(private val activity: PintrestBrowserActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Repeat calls return early until PintrestBrowserTask kind 2 clears isBusy 500 ms
            // later.
            if (activity.isBusy) {
                return
            }
            activity.isBusy = true
            // The reset is posted before the dialog is shown, so isBusy is cleared even if
            // showing throws, since that exception is swallowed.
            Handler(Looper.getMainLooper()).postDelayed(PintrestBrowserTask(activity, 2), 500)
            activity.viewModel.repository.adType = Platform.Pinterest
            VideoQualityBottomSheet(activity).show(activity.supportFragmentManager, "")
        } catch (e: Exception) {
        }
    }
}
