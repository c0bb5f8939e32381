package i2

import android.animation.ValueAnimator
import android.graphics.Rect
import app.binding.BrowserMotionBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.browsers.LinkedInBrowserActivity

/**
 * Frame listener of a browser's loading animation, by kind: 2 keeps the clip 12 px above the view's
 * top on every frame, as Pinterest's does, so the animation's top is not cut off.
 */
class LottieFrameListener(
    private val activity: LinkedInBrowserActivity,
    private val binding: BrowserMotionBinding,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 2) {
            val view = binding.includedBrowser.loadingAnimation
            view.clipBounds = Rect(0, -12, view.width, view.height)
        }
    }
}
