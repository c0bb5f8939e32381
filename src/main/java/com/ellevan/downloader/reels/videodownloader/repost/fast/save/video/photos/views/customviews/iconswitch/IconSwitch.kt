/*
 * A switch view split into two halves that paints a rounded thumb over the half named by
 * checkedSide; a tap anywhere flips the side. Taps go through the private setChecked with notify
 * true, so only they reach the SwipeCallback. The public setChecked(side) changes the side without
 * telling it. Setting the side already checked does nothing, not even a redraw.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.customviews.iconswitch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import ui.swipe.Side
import ui.swipe.SwipeCallback

/**
 * Two-sided switch (WhatsApp on the left, WhatsApp Business on the right): a tap moves the thumb to
 * the other side and tells the listener.
 */
class IconSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var thumbColorLeft = 0
    var thumbColorRight = 0
    var activeTintIconLeft = 0
    var inactiveTintIconLeft = 0
    var activeTintIconRight = 0
    var inactiveTintIconRight = 0
    var checkedSide = Side.LEFT
    private var listener: SwipeCallback? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // A ViewGroup skips onDraw by default, so without this call the thumb would never be
        // painted.
        setWillNotDraw(false)
        setOnClickListener { setChecked(if (checkedSide == Side.LEFT) Side.RIGHT else Side.LEFT, true) }
    }

    fun setCheckedChangeListener(callback: SwipeCallback?) {
        listener = callback
    }

    fun setChecked(side: Side) = setChecked(side, false)

    private fun setChecked(side: Side, notify: Boolean) {
        if (side == checkedSide) return
        checkedSide = side
        invalidate()
        if (notify) listener?.onCheckChanged(side)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = width / 2f
        paint.color = if (checkedSide == Side.LEFT) thumbColorLeft else thumbColorRight
        val left = if (checkedSide == Side.LEFT) 0f else half
        // The thumb fills one half with a corner radius of height/2, so it is pill-shaped. On a
        // 200x60 view with RIGHT checked it spans x 100 to 200 with radius 30.
        canvas.drawRoundRect(left, 0f, left + half, height.toFloat(), height / 2f, height / 2f, paint)
    }
}
