/* Working replacement for ImageSlideshow's ZoomImageView (com.github.denzcoskun:ImageSlideshow, not served): an ImageView
 * that zooms (pinch, double tap), pans and flings, and can be dragged down to dismiss. The short names are the ones the
 * code's gesture helpers in app/imageslider use: b zoom matrix, e its values, j scale before a change, d shown rect and
 * d(x, y, absolute) move, c(view) shown rect now, g animated zoom to a scale, h zoom by a factor, k zoom animation,
 * q fling scroller, z fling step, m/n click and long-click listeners, s pinch detector, h drag-to-dismiss under way,
 * o/p view width/height, i touch slop, y dismiss-animation progress. */
package com.denzcoskun.imageslider

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

class ZoomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    @JvmField val b = Matrix()
    @JvmField val e = FloatArray(9)
    @JvmField var j = 1f
    @JvmField val d = RectF()
    @JvmField var k: ValueAnimator? = null
    @JvmField val q = OverScroller(context)
    @JvmField val z = Fling()
    @JvmField var m: View.OnClickListener? = null
    @JvmField var n: View.OnLongClickListener? = null
    @JvmField var h = false
    @JvmField var o = 0f
    @JvmField var p = 0f
    @JvmField val i = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    @JvmField var y: (Float) -> Unit = {}
    var dismissProgressListener: (Float) -> Unit = {}
    var swipeToDismissEnabled = false
    var disallowPagingWhenZoomed = false
    private val base = Matrix()
    private val shown = Matrix()

    @JvmField val s = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (currentZoom > 3f && detector.scaleFactor > 1f) return false
            j = currentZoom
            h(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            j = currentZoom
            if (currentZoom < 1f) g(1f, detector.focusX, detector.focusY)
        }
    })

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(ev: MotionEvent): Boolean {
            removeCallbacks(z)
            q.forceFinished(true)
            c(this@ZoomImageView)?.let { d.set(it) }
            k?.removeAllUpdateListeners()
            k?.cancel()
            return true
        }

        override fun onDoubleTap(ev: MotionEvent): Boolean {
            j = currentZoom
            g(if (currentZoom == 1f) 1.75f else 1f, ev.x, ev.y)
            return true
        }

        override fun onSingleTapConfirmed(ev: MotionEvent): Boolean {
            m?.onClick(this@ZoomImageView)
            return true
        }

        override fun onLongPress(ev: MotionEvent) {
            n?.onLongClick(this@ZoomImageView)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (s.isInProgress) return false
            if (currentZoom <= 1f) {
                if (swipeToDismissEnabled && Math.abs(dy) > Math.abs(dx)) {
                    h = true
                    d(0f, dy, false)
                    b.getValues(e)
                    dismissProgressListener.invoke(Math.abs(e[Matrix.MTRANS_Y]) / (p / 3f))
                }
            } else {
                d(dx, dy, false)
            }
            parent?.requestDisallowInterceptTouchEvent(disallowPagingWhenZoomed || h || currentZoom > 1f)
            return Math.abs(dx) > i || Math.abs(dy) > i
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            if (currentZoom <= 1f) return false
            val rect = c(this@ZoomImageView) ?: return false
            z.lastX = -rect.left
            z.lastY = -rect.top
            q.fling(z.lastX.toInt(), z.lastY.toInt(), -vx.toInt(), -vy.toInt(),
                0, Math.max(0, (rect.width() - o).toInt()), 0, Math.max(0, (rect.height() - p).toInt()))
            ViewCompat.postOnAnimation(this@ZoomImageView, z)
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    /** The zoom now shown (1 is the whole image fitted in the view). */
    val currentZoom: Float
        get() {
            b.getValues(e)
            return e[Matrix.MSCALE_X]
        }

    /** Moves the image by (-x, -y), or to translation (x, y) when absolute. */
    fun d(x: Float, y: Float, absolute: Boolean) {
        if (absolute) {
            b.getValues(e)
            b.postTranslate(x - e[Matrix.MTRANS_X], y - e[Matrix.MTRANS_Y])
        } else {
            b.postTranslate(-x, -y)
            if (!h) keepInside()
        }
        apply()
    }

    /** Zooms by factor around (x, y). */
    fun h(factor: Float, x: Float, y: Float) {
        b.postScale(factor, factor, x, y)
        keepInside()
        apply()
    }

    /** Animates the zoom to scale around (x, y). */
    fun g(scale: Float, x: Float, y: Float) {
        k?.cancel()
        val from = currentZoom
        k = ValueAnimator.ofFloat(from, scale).apply {
            duration = 200L
            addUpdateListener {
                val target = it.animatedValue as Float
                h(target / currentZoom, x, y)
            }
            start()
        }
    }

    private fun keepInside() {
        val rect = c(this) ?: return
        var dx = 0f
        var dy = 0f
        if (rect.width() <= o) dx = (o - rect.width()) / 2f - rect.left
        else if (rect.left > 0) dx = -rect.left
        else if (rect.right < o) dx = o - rect.right
        if (rect.height() <= p) dy = (p - rect.height()) / 2f - rect.top
        else if (rect.top > 0) dy = -rect.top
        else if (rect.bottom < p) dy = p - rect.bottom
        b.postTranslate(dx, dy)
    }

    private fun apply() {
        shown.set(base)
        shown.postConcat(b)
        imageMatrix = shown
        c(this)?.let { d.set(it) }
    }

    private fun fit() {
        val drawable = drawable ?: return
        val w = drawable.intrinsicWidth.toFloat()
        val hgt = drawable.intrinsicHeight.toFloat()
        if (w <= 0 || hgt <= 0 || o <= 0 || p <= 0) return
        base.setRectToRect(RectF(0f, 0f, w, hgt), RectF(0f, 0f, o, p), Matrix.ScaleToFit.CENTER)
        b.reset()
        apply()
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        fit()
    }

    override fun onSizeChanged(w: Int, hgt: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, hgt, oldw, oldh)
        o = w.toFloat()
        p = hgt.toFloat()
        fit()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        s.onTouchEvent(event)
        gestures.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (h) {
                b.getValues(e)
                val startY = e[Matrix.MTRANS_Y]
                k = ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 200L
                    addUpdateListener { d(0f, startY * (it.animatedValue as Float), true) }
                    start()
                }
                h = false
            }
        }
        return true
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        m = l
    }

    override fun setOnLongClickListener(l: View.OnLongClickListener?) {
        n = l
    }

    /** One step of a fling: moves the image by what the scroller advanced since the last step. */
    inner class Fling : Runnable {
        var lastX = 0f
        var lastY = 0f

        override fun run() {
            if (q.isFinished) return
            if (q.computeScrollOffset()) {
                val newX = q.currX.toFloat()
                val newY = q.currY.toFloat()
                d(newX - lastX, newY - lastY, false)
                lastX = newX
                lastY = newY
                ViewCompat.postOnAnimation(this@ZoomImageView, this)
            }
        }
    }

    companion object {
        /** Where the image is shown now, or null without an image. */
        @JvmStatic
        fun c(view: ZoomImageView): RectF? {
            val drawable = view.drawable ?: return null
            val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            view.imageMatrix.mapRect(rect)
            return rect
        }
    }
}
