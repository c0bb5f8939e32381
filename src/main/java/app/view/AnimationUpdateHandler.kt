package app.view

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref
import app.support.ResourceCache
import v7.SlideCallback

class AnimationUpdateHandler(private val event: Int, private val state: Any, private val callback: Any) :
        ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (event) {
            // Redraws the parent of the root view on every frame.
            0 -> ((state as ResourceCache).holder.rootView.parent as View).invalidate()
            1 -> {
                val barLayout = state as AppBarLayout
                val progress = animation.animatedValue as Float
                (callback as SlideCallback).progress = progress
                (barLayout.u as? SlideCallback)?.progress = progress
                val iterator = barLayout.q.iterator()
                if (iterator.hasNext()) {
                    com.google.android.gms.internal.play_billing.a_2.u(iterator.next())
                    throw NullPointerException()
                }
            }
            else -> {
                val newValue = animation.animatedValue as Int
                // The IntRef holds the previous frame's value, so only the change is applied: 10
                // to 30 gives delta -20, and f grows by 20.
                val delta = -(newValue - (state as Ref.IntRef).element).toFloat()
                (callback as ViewPager2).n.run {
                    if (b.m) {
                        f -= delta
                        // g only grows in whole steps, so the fraction in f - g carries to the
                        // next frame: 2.6 scrolls 3 and leaves -0.4.
                        val newScrollValue = Math.round(f - g)
                        g += newScrollValue
                        val time = SystemClock.uptimeMillis()
                        // Orientation 0 is horizontal; only that axis gets the scroll and the
                        // offset.
                        val isHorizontal = a.orientation == 0
                        val newX = if (isHorizontal) newScrollValue else 0
                        val newY = if (isHorizontal) 0 else newScrollValue
                        val offsetX = if (isHorizontal) f else 0f
                        val offsetY = if (isHorizontal) 0f else f
                        c.scrollBy(newX, newY)
                        // Action 2 is a move event; the pooled event is recycled once added.
                        MotionEvent.obtain(h, time, 2, offsetX, offsetY, 0).run {
                            d.addMovement(this)
                            recycle()
                        }
                    }
                }
                (state as Ref.IntRef).element = newValue
            }
        }
    }
}
