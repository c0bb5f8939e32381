package app.widget

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

/**
 * Small chainable helpers over one view: show, hide, set its image, text or click listener.
 * Setters that do not fit the view's type (an image on a TextView) do nothing.
 */
class ImageViewHelper(val view: View) {

    fun show(): ImageViewHelper {
        view.visibility = View.VISIBLE
        return this
    }

    fun hide(): ImageViewHelper {
        view.visibility = View.GONE
        return this
    }

    fun setImage(resId: Int): ImageViewHelper {
        (view as? ImageView)?.setImageResource(resId)
        return this
    }

    fun setIcon(resId: Int): ImageViewHelper = setImage(resId)

    fun setImageResource(resId: Int): ImageViewHelper = setImage(resId)

    fun setText(text: CharSequence?): ImageViewHelper {
        (view as? TextView)?.text = text
        return this
    }

    fun setClickListener(listener: View.OnClickListener?): ImageViewHelper {
        view.setOnClickListener(listener)
        return this
    }

    // Shows the view and fades it out once, leaving it visible.
    fun blink(): ImageViewHelper {
        view.visibility = View.VISIBLE
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 300
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = 1
        view.startAnimation(animation)
        return this
    }
}
