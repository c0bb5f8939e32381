/*
 * Turns GestureDetector callbacks into actions on a ZoomImageView when type is 0. Other types use
 * the SimpleOnGestureListener defaults, with two exceptions: long press calls the GestureTarget's
 * long-click listener with its target view, and fling returns false. For the view, down clears
 * pending work in z, q and k before a new gesture starts. Double tap toggles the scale. Fling
 * starts q within the bounds of d. Scroll either pans a zoomed image or, at scale 1 or below,
 * drags it vertically for swipe-to-dismiss, then decides whether the parent may intercept.
 */
package app.imageslider

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import app.gesture.GestureTarget
import com.denzcoskun.imageslider.ZoomImageView

// Gesture listener for a ZoomImageView (type 0) or a GestureTarget (any other type).
class ZoomGestureListener(
    val target: Any,
    val type: Int
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (type) {
            0 -> { // ZoomImageView logic
                val view = target as ZoomImageView
                view.b.getValues(view.e)
                view.j = view.e[Matrix.MSCALE_X]
                view.b.getValues(view.e)
                // A scale of exactly 1 goes to 1.75 through view.g at the tap point; any other
                // scale, such as 2.3, goes back to 1. The scale before the change is kept in j.
                view.g(if (view.e[Matrix.MSCALE_X] == 1.0f) 1.75f else 1.0f, e.x, e.y)
                return true
            }
            else -> {
                return super.onDoubleTap(e)
            }
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        when (type) {
            0 -> { // ZoomImageView logic
                val view = target as ZoomImageView
                // Before the new touch is handled, it removes pending posts of z, force-finishes q
                // and drops k's update listeners before cancelling k.
                view.removeCallbacks(view.z)
                view.q.forceFinished(true)
                // A non-null value from ZoomImageView.c is copied into d; a null result leaves d
                // unchanged.
                val matrixSnapshot = ZoomImageView.c(view)
                if (matrixSnapshot != null) {
                    view.d.set(matrixSnapshot)
                }
                view.k?.removeAllUpdateListeners()
                view.k?.cancel()
                return true
            }
            else -> {
                return super.onDown(e)
            }
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (type) {
            0 -> { // ZoomImageView logic
                val view = target as ZoomImageView
                // At currentZoom 1 or below there is no fling, and returning false leaves the
                // event unconsumed.
                if (view.currentZoom <= 1.0f) return false
                val matrixSnapshot = view.d
                // Limits run from 0 to the size of d minus o and p. For example, a width of 1500
                // with o at 1000 allows x from 0 to 500.
                val maxX = (matrixSnapshot.width() - view.o).toInt()
                val maxY = (matrixSnapshot.height() - view.p).toInt()
                view.z.apply {
                    // The start point is the negated left and top of d, kept in z so later steps
                    // measure deltas from the same origin.
                    lastX = -matrixSnapshot.left
                    lastY = -matrixSnapshot.top
                }
                // Velocities are negated because a rightward swipe gives a positive velocityX
                // while the offset derived from -left decreases.
                view.q.fling(
                    view.z.lastX.toInt(),
                    view.z.lastY.toInt(),
                    -velocityX.toInt(),
                    -velocityY.toInt(),
                    0, maxX, 0, maxY
                )
                ViewCompat.postOnAnimation(view, view.z)
                return true
            }
            else -> { // GestureTarget logic
                (target as GestureTarget).run {
                    return false
                }
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (type) {
            0 -> { // ZoomImageView logic
                val view = target as ZoomImageView
                // Calls the click listener in m with the view itself. The tap is consumed even
                // when m is null.
                view.m?.onClick(view)
                return true
            }
            else -> {
                return super.onSingleTapConfirmed(e)
            }
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (type) {
            0 -> { // ZoomImageView logic
                val view = target as ZoomImageView
                view.n?.onLongClick(view)
            }
            else -> { // GestureTarget logic
                // Calls the GestureTarget's long-click listener with its target view.
                val gestureTarget = target as GestureTarget
                gestureTarget.longClickListener?.onLongClick(gestureTarget.targetView)
            }
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        when (type) {
            0 -> { // ZoomImageView logic
                val view = target as ZoomImageView
                // Scrolling is ignored while a scale gesture in s is in progress.
                if (view.s.isInProgress) return false
                val absX = Math.abs(distanceX)
                val absY = Math.abs(distanceY)

                view.b.getValues(view.e)
                // At scale 1 or below, only a mostly vertical drag with swipe-to-dismiss enabled
                // moves the image. It moves on Y only and sets h; horizontal drags do nothing
                // here.
                if (view.e[Matrix.MSCALE_X] <= 1.0f) {
                    if (view.swipeToDismissEnabled && absY > absX) {
                        view.h = true
                        view.d(0f, distanceY, false)
                        view.b.getValues(view.e)
                        // Progress is the Y translation divided by a third of p. With p at 1200
                        // and a translation of 200, it is 200 / 400 = 0.5, and it exceeds 1 past a
                        // third of p.
                        view.dismissProgressListener.invoke(Math.abs(view.e[Matrix.MTRANS_Y]) / (view.p / 3f))
                    }
                } else {
                    view.d(distanceX, distanceY, false)
                }

                // Let the parent intercept only when the image is already at the edge in the scroll direction
                val disallow = if (view.disallowPagingWhenZoomed || view.h) true else {
                    val matrixSnapshot = view.d
                    // Only the dominant axis is tested, with exact equality against o, p or 0. For
                    // example, distanceX > 0 with right equal to o lets the parent take over.
                    if (absX > absY) {
                        !((distanceX > 0 && matrixSnapshot.right == view.o) || (distanceX < 0 && matrixSnapshot.left == 0f))
                    } else {
                        !((distanceY > 0 && matrixSnapshot.bottom == view.p) || (distanceY < 0 && matrixSnapshot.top == 0f))
                    }
                }
                view.parent?.requestDisallowInterceptTouchEvent(disallow)
                // The scroll counts as handled only if either distance exceeds i. Smaller moves
                // return false even though the image may already have moved.
                return (absX > view.i || absY > view.i)
            }
            else -> {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
    }
}
