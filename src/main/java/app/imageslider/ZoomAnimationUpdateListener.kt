/*
 * On each frame it passes view.d an offset interpolated from (startX, startY) toward zero. Once
 * the remaining fraction drops below minScale, it also reports that fraction through view.y.
 */
package app.imageslider

import android.animation.ValueAnimator
import com.denzcoskun.imageslider.ZoomImageView

// Animates the image translation back and reports dismiss progress below `minScale`.
class ZoomAnimationUpdateListener(
    val startY: Float,
    val view: ZoomImageView,
    val minScale: Float?
) : ValueAnimator.AnimatorUpdateListener {

    val startX = 0f
    val endX = 0f
    val endY = 0f

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Start and end X are both 0, so only Y moves. With startY 200 at fraction 0.25, it passes
        // 200 - 0.25 * 200 = 150.
        view.d(
            (startX - animation.animatedFraction * (startX - endX)),
            (startY - animation.animatedFraction * (startY - endY)),
            true
        )
        minScale?.let {
            // With minScale 0.5, reporting begins once the animated fraction passes 0.5; a null
            // minScale skips reporting.
            if (1f - animation.animatedFraction < it) {
                view.y.invoke(1f - animation.animatedFraction)
            }
        }
    }
}
