package h0

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

/**
 * The splash's forward timer, posted by SplashActivity.scheduleForward: when it fires the splash
 * moves on (goToNextActivity2 waits for a loading or showing full-screen ad and for the Get
 * Started layout). source tells which step scheduled it, for the log; kind is the scheduling site.
 */
class ForwardRunnable(
    private val activity: SplashActivity,
    private val source: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        Log.d("AdCheckCaption", "forward from $source ($kind)")
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.goToNextActivity2()
        }
    }
}
