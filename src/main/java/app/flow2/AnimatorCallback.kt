package app.flow2

import android.animation.Animator
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import threading.UiThreadRunner
import app.download2.AppPrefs
import app.tasks.ViewActionRunner
import com.airbnb.lottie.LottieAnimationView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

/**
 * Listener shared by two kinds of host. Mode 0 expects a SplashActivity and every other mode
 * expects a ViewPager2, so a host that does not match its mode makes the cast throw.
 */
class AnimatorCallback(
    val host: KeyEvent.Callback,
    val mode: Int
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // Any exception in this block is swallowed, including a failed cast or a null
                // prefs, so the end callback never propagates an error into the splash.
                try {
                    val sp = host as SplashActivity
                    // Returns before touching any view if binding is already null.
                    val binding = sp.binding ?: return
                    sp.lottieFinished = true
                    val lottieView = binding.placeholderView as LottieAnimationView
                    lottieView.post(ViewActionRunner(binding, 6))

                    binding.bottomLayout.visibility = View.VISIBLE
                    // The skip path runs only when both FirstTimeDisplayedNew and consentuser are
                    // stored as true. Missing keys read as false, so on those launches only the
                    // bottom layout is shown.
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
                val vp2 = host as ViewPager2
                val ani = vp2.n
                val scroller = ani.b
                // Nothing here runs unless scroller.m is set. It is cleared before the state
                // handling so this block is not entered twice.
                if (scroller.m) {
                    val hasDragOrSettle = scroller.f != 1 || scroller.m

                    if (hasDragOrSettle) {
                        scroller.m = false
                        scroller.g()

                        val state = scroller.g
                        if (state.c == 0) {
                            if (state.a != scroller.h) {
                                scroller.c(state.a)
                            }
                            scroller.d(
                                ViewPager2.SCROLL_STATE_IDLE
                            )
                            scroller.e()
                        } else {
                            scroller.d(
                                ViewPager2.SCROLL_STATE_SETTLING
                            )
                        }
                    }

                    val velocityTracker = ani.d
                    // Velocity is computed per 1000 ms, so in pixels per second. It is capped at
                    // ani.e, which onAnimationStart fills from the scaled maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, ani.e.toFloat())

                    val xVelocity = velocityTracker.xVelocity.toInt()
                    val yVelocity = velocityTracker.yVelocity.toInt()

                    // When fling returns false, the pager snaps instead by the offset the manager
                    // reports for the snap view. A 0,0 offset means the view is already aligned,
                    // so no scroll starts.
                    if (!ani.c.fling(xVelocity, yVelocity)) {
                        val helper = ani.a
                        val manager = helper.k
                        val snapView = manager.e(helper.g)
                        if (snapView != null) {
                            val out = manager.b(helper.g, snapView)
                            val dx = out[0]
                            val dy = out[1]
                            if (dx != 0 || dy != 0) {
                                helper.j.smoothScrollBy(dx, dy)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (mode == 0) return

        // Starts a fake drag on the pager.
        val vp2 = host as ViewPager2
        val ani = vp2.n
        val scroller = ani.b
        // Setup is skipped while scroller.f equals 1, so the tracker and counters are left
        // untouched in that state.
        if (scroller.f != 1) {
            ani.g = 0
            ani.f = 0
            ani.h = SystemClock.uptimeMillis()

            val velocityTracker = ani.d
            // The tracker is created once and then cleared on later starts, so old samples never
            // leak into a new velocity.
            if (velocityTracker == null) {
                ani.d = VelocityTracker.obtain()
                ani.e = ViewConfiguration
                    .get(ani.a.context)
                    .scaledMaximumFlingVelocity
            } else {
                velocityTracker.clear()
            }

            scroller.e = 4
            scroller.f(true)

            if (scroller.f != 0) {
                ani.c.stopScroll()
            }

            // A synthetic ACTION_DOWN at 0,0, stamped with the stored start time, seeds the
            // tracker before any movement arrives. The event is recycled right after use.
            val now = ani.h
            val downEvent = MotionEvent.obtain(
                now, now,
                MotionEvent.ACTION_DOWN,
                0.0f, 0.0f, 0
            )

            ani.d.addMovement(downEvent)
            downEvent.recycle()
        }
    }

    /**
     * This only logs; no state changes on cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (mode == 0) {
            Log.e("Animation:", "cancel")
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Only mode 0 counts repeats, and only once the intro flag is stored as true.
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
