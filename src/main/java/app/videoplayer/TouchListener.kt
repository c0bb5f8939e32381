/*
 * Passes touches to the gesture detector. When the detector does not consume a finger lift,
 * progress updates are restarted.
 */
package app.videoplayer

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class TouchListener(
    private val gestureDetector: GestureDetector,
    private val player: VideoPlayerController
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) return true
        if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) player.startProgressUpdates()
        return false
    }
}
