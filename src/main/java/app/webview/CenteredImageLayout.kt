/*
 * RelativeLayout that owns one ImageView, which fills it and is centered and is added by every
 * constructor; callers reach it through getMainImage and release it with destroy.
 */
package app.webview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

class CenteredImageLayout : RelativeLayout {
    private lateinit var imageView: ImageView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context?) {
        imageView = ImageView(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.addRule(CENTER_IN_PARENT)
        imageView.layoutParams = params
        // adjustViewBounds lets the image keep its aspect ratio inside the full-size bounds.
        imageView.adjustViewBounds = true
        addView(imageView)
        requestLayout()
    }

   internal fun getMainImage(): ImageView {
        return imageView
    }

     /**
      * Clears the drawable and detaches the view; getMainImage still returns the detached
      * ImageView afterwards.
      */
     fun destroy() {
        imageView.setImageDrawable(null)
        if (imageView.parent != null) {
            (imageView.parent as ViewGroup).removeView(imageView)
        }
    }
}
