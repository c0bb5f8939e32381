/*
 * Routes animator lifecycle events to one of several unrelated targets, chosen by the integer type
 * given at construction. Each callback switches on type, casts target to the class that branch
 * expects and updates that object's state. Types with no branch for a callback fall through to the
 * AnimatorListenerAdapter no-op. One instance can serve cancel, end, repeat and start, so types 0
 * and 2 each react to two events.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import app.actions.ActionRunner
import app.callbacks.CallbackHub
import app.callbacks.HubCallback
import app.indicator.IndicatorState
import app.slide.SlideState
import app.tasks.ShowAnimator
import app.view.traversal.ActionHolder
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior

/**
 * target must be an instance of the class that type's branch casts to. A mismatch fails with
 * ClassCastException only when the animator fires a handled event, not when the listener is built.
 */
class TaggedAnimatorListener(val target: Any, val type: Int) : AnimatorListenerAdapter() {

    /**
     * Only type 0 handles cancel, and it writes the same values as its end branch, so a cancelled
     * run leaves the layout as a finished one would.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {
                val target = target as ActionBarOverlayLayout
                target.w = null
                target.j = false
            }

            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                val target = target as ActionBarOverlayLayout
                target.w = null
                target.j = false
            }

            1 -> {
                val target = target as ActionRunner
                target.onAnimationDone()
                // Removing this listener keeps a restarted or reused animator from calling
                // onAnimationDone again.
                animation.removeListener(this)
            }

            2 -> {
                val target = target as CallbackHub
                // Iterating a copy lets a callback add or remove entries in target.callbacks
                // during onEnd without a ConcurrentModificationException. Such changes apply from
                // the next event.
                val callbacksCopy = ArrayList<HubCallback>(target.callbacks)
                callbacksCopy.forEach { it.onEnd(target) }
            }

            3 -> {
                val target = target as HideBottomViewOnScrollBehavior<*>
                target.h = null
            }

            5 -> {
                val target = target as BottomSheetBehavior<*>
                target.J(BottomSheetBehavior.STATE_HIDDEN)
                if (target.U != null && target.U.get() != null) {
                    (target.U.get() as View).requestLayout()
                }
            }

            6 -> {
                com.google.android.gms.internal.play_billing.a_2.u(target)
                throw NullPointerException()
            }

            7 -> {
                val target = target as SlideState
                // Both the view's translation and the stored offset go back to zero, so view and
                // state agree after the slide.
                target.slideView.translationY = 0F
                target.setOffset(0F)
            }

            9 -> {
                val target = target as SideSheetBehavior<*>
                target.x(BottomSheetBehavior.STATE_HIDDEN)
                if (target.p != null && target.p.get() != null) {
                    (target.p.get() as View).requestLayout()
                }
            }

            10 -> {
                val target = target as ShowAnimator
                // Chains two animations: target.animator starts only once this animation has
                // ended, and prepare runs before it.
                target.prepare()
                target.animator.start()
            }

            11 -> {
                target as ExpandableTransformationBehavior
            }

            12 -> {
                val target = target as ActionHolder
                super.onAnimationEnd(animation)
                // The adapter's end handling runs first, then the optional callback; a null
                // callback is skipped.
                target.callback?.invoke()
            }

            else -> {
                super.onAnimationEnd(animation)

            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            8 -> {
                val target = target as IndicatorState
                super.onAnimationRepeat(animation)
                // Each repeat advances by one and wraps. For example, with 3 colors index 2
                // becomes (2+1)%3 = 0. An empty indicatorColors list makes the modulo throw
                // ArithmeticException.
                target.colorIndex =
                    (target.colorIndex + 1) % target.spec.indicatorColors.size // cycle through the indicator colors
                target.colorChanged = true
            }

            else -> {
                super.onAnimationRepeat(animation)
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            2 -> {
                val target = target as CallbackHub
                val callbacksCopy = ArrayList<HubCallback>(target.callbacks)
                // Same copy-then-iterate as the end branch, calling onStart in list order.
                for (i in 0..callbacksCopy.size - 1) callbacksCopy.get(i).onStart(target)
            }

            6 -> {
                com.google.android.gms.internal.play_billing.a_2.u(target)
                throw NullPointerException()
            }

            else -> {
                super.onAnimationStart(animation)

            }
        }
    }

}
