package app.browser.tasks

import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.DailyMotionBrowserFragment

class DailyMotionRunnable(
    val fragment: DailyMotionBrowserFragment,
    val mode: Int
) : Runnable {

    override fun run() {
        // Mode 0 posts progress callback mode 1 to the UI thread; mode 1 stops the refresh spinner
        // only while not finishing; any other mode clears isPageLoading.
        when (mode) {
            0 -> {
                UiThreadRunner.run(
                    fragment,
                    DailyMotionProgressCallback(fragment, 1)
                )
            }
            1 -> {
                if (!fragment.isFinishing()) {
                    val refreshLayout = fragment.binding
                        ?.includedBrowser
                        ?.refreshLayout
                    refreshLayout?.isRefreshing = false
                }
            }
            else -> {
                fragment.isPageLoading = false
            }
        }
    }
}
