/*
 * A ViewPager whose swiping a flag can turn off; both touch handlers check the flag before the
 * stock pager.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {
    /**
     * JvmField generates no setter, so setCanScroll below doesn't clash.
     */
    @JvmField
    var canScroll = true

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            // When canScroll is false, the pager never sees the event; exceptions become false.
            canScroll && super.onInterceptTouchEvent(event)
        }catch (e:Exception){
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return canScroll && super.onTouchEvent(event)
    }
}
