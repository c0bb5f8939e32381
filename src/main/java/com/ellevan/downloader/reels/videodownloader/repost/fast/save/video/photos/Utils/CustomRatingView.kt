package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The rate dialog's row of five stars (dialog_rateus, ratingBar). Tapping a star fills it and
 * every star before it and tells the listener the new rating (1 to 5).
 */
class CustomRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Called with the new rating each time a star is tapped. */
    fun interface OnStarChangeListener {
        fun onStarChange(view: CustomRatingView, rating: Float)
    }

    private var listener: OnStarChangeListener? = null

    var rating = 0f
        private set

    init {
        orientation = HORIZONTAL
        for (index in 0 until 5) {
            val star = ImageView(context)
            star.setImageResource(android.R.drawable.btn_star_big_off)
            star.setOnClickListener { setRating((index + 1).toFloat()) }
            addView(star)
        }
    }

    fun setOnStarChangeListener(listener: OnStarChangeListener?) {
        this.listener = listener
    }

    fun setRating(value: Float) {
        rating = value
        for (index in 0 until childCount) {
            (getChildAt(index) as ImageView).setImageResource(
                if (index < value) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
            )
        }
        listener?.onStarChange(this, value)
    }
}
