package app.view

import android.animation.ValueAnimator
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class AnimationUpdateHandler(private val event: Int, private val state: Any, private val callback: Any) :
        ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (event) {
            else -> {
                val newValue = animation.animatedValue as Int
                // The IntRef holds the previous frame's value, so only the change is applied: 10
                // to 30 gives delta -20, so the pager is dragged 20 px further.
                val delta = -(newValue - (state as Ref.IntRef).element).toFloat()
                // ViewPager2 moves by the change as a fake drag (the drag the caller began).
                (callback as ViewPager2).fakeDragBy(delta)
                (state as Ref.IntRef).element = newValue
            }
        }
    }
}
