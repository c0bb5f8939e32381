// HARNESS STAND-IN (not committed): SwitchClickListener's browser kinds copied
package app.adapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.PintrestBrowserActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.TwitterBrowserActivity
import app.binding.BrowserMotionBinding
import app.browser.tasks.DailyMotionCoroutineTask
import app.browser.tasks.PintrestDialogCoroutine
import app.browser.tasks.TwitterCoroutineTask
import app.download4.AppUtils
import databinding.ActivityBrowserBinding
import dispatchers.DispatcherHolder
class SwitchClickListener(val kind: Int, val target: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val binding = target as BrowserMotionBinding
                val dailyMotionBrowserFragment = argument as DailyMotionBrowserFragment
                // This runs before the visibility check, so the view is disabled even when the tap
                // is then ignored.
                AppUtils.disableViewTemporarily(view)
                // 0 is View.VISIBLE. While the loading animation shows, the tap does nothing, and
                // isDownloading is only set on the path that starts a task.
                if (binding.includedBrowser.loadingAnimation.getVisibility() != 0) {
                    val localPostModel = LocalPostModel()
                    // A fresh LocalPostModel copies the id, shortCode and link, with platform
                    // fixed at 3, and replaces postModel.
                    localPostModel.postId = dailyMotionBrowserFragment.postModel?.postId
                    localPostModel.shortCode = dailyMotionBrowserFragment.postModel?.shortCode
                    localPostModel.platform = 3
                    localPostModel.originalLink = dailyMotionBrowserFragment.postModel?.originalLink
                    val postsList = dailyMotionBrowserFragment.postModel?.postsList
                    // Throws NullPointerException when postModel or its postsList is null, before
                    // postModel is replaced.
                    localPostModel.postsList = postsList!!
                    LocalPostModel()
                    dailyMotionBrowserFragment.postModel = localPostModel
                    // Any exception from starting the task is ignored, and isDownloading is still
                    // set to true.
                    try {
                        e_2.X(c_2.a0(dailyMotionBrowserFragment), DispatcherHolder.dispatcher, 0, DailyMotionCoroutineTask(dailyMotionBrowserFragment), 2)
                    } catch (e: Exception) {
                    }
                    dailyMotionBrowserFragment.viewModel.value.repository.isDownloading.i(true)
                }
            }
            5 -> {
                val binding = target as BrowserMotionBinding
                val linkedInBrowserActivity = argument as LinkedInBrowserActivity
                // Same loading-animation guard as the other browser branches. Background work
                // starts before isDownloading is set.
                if (binding.includedBrowser.loadingAnimation.getVisibility() != 0) {
                    linkedInBrowserActivity.startBackgroundWork()
                    linkedInBrowserActivity.viewModel.value.repository.isDownloading.i(true)
                }
            }
            6 -> {
                val binding = target as ActivityBrowserBinding
                val pintrestBrowserActivity = argument as PintrestBrowserActivity
                if (binding.includedBrowser.loadingAnimation.getVisibility() != 0) {
                    try {
                        e_2.X(c_2.a0(pintrestBrowserActivity), DispatcherHolder.dispatcher, 0, PintrestDialogCoroutine(pintrestBrowserActivity), 2)
                    } catch (e: Exception) {
                    }
                    pintrestBrowserActivity.viewModel.repository.isDownloading.i(true)
                }
            }
            7 -> {
                val binding = target as BrowserMotionBinding
                val twitterBrowserActivity = argument as TwitterBrowserActivity
                if (binding.includedBrowser.loadingAnimation.getVisibility() != 0) {
                    try {
                        e_2.X(c_2.a0(twitterBrowserActivity), DispatcherHolder.dispatcher, 0, TwitterCoroutineTask(twitterBrowserActivity), 2)
                    } catch (e: Exception) {
                    }
                    twitterBrowserActivity.viewModel.repository.isDownloading.i(true)
                }
            }
        }
    }
}
