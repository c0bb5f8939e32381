/*
 * Applies pinch zoom to a ZoomImageView through h, recording the scale read from b into j before
 * each step. Zooming in stops once that scale exceeds 3, but zooming out is still allowed. When
 * the gesture ends, a scale below 1 is restored to 1 through g at the last focus point.
 */
package app.imageslider

import android.graphics.Matrix
import android.view.ScaleGestureDetector
import com.denzcoskun.imageslider.ZoomImageView

// Pinch zoom for a ZoomImageView, capped at scale 3 and snapped back to 1 when released below it.
class ZoomScaleListener(val view: ZoomImageView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // NaN or infinite factors are skipped and reported as unconsumed.
        if (detector.scaleFactor.isNaN() || detector.scaleFactor.isInfinite()) {
            return false
        }
        view.b.getValues(view.e)
        // The limit is checked before the step is applied, so one step can pass 3: 2.9 × 1.1 gives
        // 3.19.
        if (view.e[Matrix.MSCALE_X] > 3.0f && detector.scaleFactor > 1.0f) {
            return false
        }
        view.b.getValues(view.e)
        view.j = view.e[Matrix.MSCALE_X]
        view.h(detector.scaleFactor, detector.focusX, detector.focusY)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        view.let {
            it.b.getValues(it.e)
            it.j = it.e[Matrix.MSCALE_X]
            it.b.getValues(it.e)
            // Only scales under 1 snap back; anything from 1 up is kept as released.
            if (it.e[Matrix.MSCALE_X] < 1.0f) {
                it.g(1.0f, detector.focusX, detector.focusY)
            }
        }
    }
}
