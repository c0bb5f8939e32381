/*
 * On each selection it records the position in the slider's field e and resets every indicator
 * image in d to the unselected drawable. It then marks the image at the new position as selected
 * and passes the position to r as a PageCounterListener, if r is set.
 */
package app.imageslider

import android.graphics.drawable.Drawable
import androidx.viewpager.widget.ViewPager
import com.denzcoskun.imageslider.ImageSlider
import app.callback.PageCounterListener

// Updates the slider's indicator dots and notifies its page listener.
class SliderPageListener(
    val slider: ImageSlider,
    val unselectedDrawable: Drawable,
    val selectedDrawable: Drawable
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        slider.e = position
        for (imageView in slider.d!!) {
            imageView!!.setImageDrawable(unselectedDrawable)
        }
        // Assumes d has an entry for every page; a shorter list throws IndexOutOfBoundsException.
        slider.d!![position]!!.setImageDrawable(selectedDrawable)
        slider.r?.let { (it as PageCounterListener).updatePageCounter(position) }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
