package app.imageslider

import android.animation.Animator
import com.denzcoskun.imageslider.ZoomImageView

// Resets the view's dismiss state when an animation is cancelled (type 0) or ends (other types).
class ZoomAnimatorListener(val view: ZoomImageView, val type: Int) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Type 0 clears h on cancel only, other types on end only, so each instance clears it at one
     * point.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {} // No-op
            else -> view.h = false
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {
                view.d(0f, 0f, true)
                view.h = false
            }
            else -> {} // No-op
        }
    }

    override fun onAnimationStart(animation: Animator) {}
}
