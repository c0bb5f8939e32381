/*
 * Listens to an animation for one of two hosts picked by mode: mode 0 treats the host as
 * SplashActivity and handles the splash animation's end and repeats. Every other mode treats the
 * host as a ViewPager2 and brackets the animation with a fake drag. The host cast throws
 * ClassCastException if mode and host do not match.
 */
package app.flow2

import android.animation.Animator
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import threading.UiThreadRunner
import app.download2.AppPrefs
import app.tasks.ViewActionRunner
import com.airbnb.lottie.LottieAnimationView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

class AnimatorCallback(
    val host: KeyEvent.Callback,
    val mode: Int
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                try {
                    val sp = host as SplashActivity
                    // With no binding the whole end step is skipped, lottieFinished included. Any
                    // exception below is caught and dropped, which ends the step early.
                    val binding = sp.binding ?: return
                    sp.lottieFinished = true
                    val lottieView = binding.placeholderView as LottieAnimationView
                    lottieView.post(ViewActionRunner(binding, 6))

                    binding.bottomLayout.visibility = View.VISIBLE
                    // Both flags must be true before the header and top layout are hidden and
                    // SplashCallback mode 4 runs on the UI thread. Otherwise only the bottom
                    // layout is revealed.
                    if (AppPrefs(sp).prefs!!.getBoolean("FirstTimeDisplayedNew", false)) {
                        if (AppPrefs(sp).prefs!!.getBoolean("consentuser", false)) {
                            sp.binding?.headerFrame?.visibility = View.GONE
                            sp.binding?.topLayout?.visibility = View.GONE
                            UiThreadRunner.run(sp, SplashCallback(sp, 4))
                        }
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                // Ends the fake drag on the pager and lets it fling or snap to a page.
                (host as ViewPager2).endFakeDrag()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (mode == 0) return

        // Starts a fake drag on the pager.
        (host as ViewPager2).beginFakeDrag()
    }

    /**
     * Pager modes need nothing here, because a cancelled Animator still calls onAnimationEnd,
     * which ends the fake drag.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (mode == 0) {
            Log.e("Animation:", "cancel")
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (mode != 0) return

        val sp = host as SplashActivity
        val vm = sp.viewModel
        Log.e("Animation_END_STATE:", "repeat ${vm.repository.animationRepeatCount}")
        val introDisplayed = AppPrefs(sp).prefs!!.getBoolean("FirstTimeDisplayedNew", false)
        if (introDisplayed) {
            vm.repository.animationRepeatCount++
            if (vm.repository.animationRepeatCount == 4) {
                vm.repository.animationRepeatCount = 4
                if (!sp.isFullScreenAdShowing || !sp.isFullScreenLoaded) {
                    sp.onFullScreenAdDismissed()
                }
            }
        }
    }
}
