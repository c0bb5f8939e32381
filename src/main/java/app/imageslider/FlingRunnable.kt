package app.imageslider

import androidx.core.view.ViewCompat
import com.denzcoskun.imageslider.ZoomImageView

// Moves the image along the running fling of the view's scroller, one frame at a time.
class FlingRunnable(val zoomImageView: ZoomImageView) : Runnable {
    var lastX: Float = 0f
    var lastY: Float = 0f

    override fun run() {
        val view = zoomImageView
        // Ends the frame loop once q finishes, e.g. after forceFinished on a new touch.
        if (view.q.isFinished) return
        if (view.q.computeScrollOffset()) {
            val newX = view.q.currX.toFloat()
            val newY = view.q.currY.toFloat()
            // Moves by per-frame deltas, so lastX and lastY must be seeded with the start position
            // before each fling.
            view.d(newX - lastX, newY - lastY, false)
            lastX = newX
            lastY = newY
            ViewCompat.postOnAnimation(view, this)
        }
    }
}
