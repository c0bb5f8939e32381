/*
 * Keeps the step header of HowToDownloadDialog in step with its pager. Each time a page is
 * selected, it writes the step number, the step text and the dot highlight. It reads the dialog's
 * dots array, so it must be attached only after onViewCreated has filled that array.
 */
package app.download3

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.binding.HeaderBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

class StepPageChangeListener(
    private val dialog: HowToDownloadDialog,
    private val binding: HeaderBinding,
    private val activeDot: Drawable,
    private val inactiveDot: Drawable,
) : ViewPager.OnPageChangeListener {

    /**
     * Only the selected page matters here, so scroll state and scroll progress are ignored.
     */
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(pos: Int) {
        with(binding) {
            val view = menuView
            val metaView = view as TextView
            // Both the menu and badge views show the 1-based step number. For example, pos 2
            // displays "3".
            metaView.text = (pos + 1).toString()
            val metaView2 = badgeView as TextView
            metaView2.text = (pos + 1).toString()

            val str2 =
                dialog.resources.getString(
                    when (pos) {
                        0 -> R.string.htd_t_1_new
                        1 -> R.string.htd_t_2_new
                        2 -> R.string.htd_t_3_new
                        else -> R.string.htd_t_1_new
                    },
                )
            val metaView3 = dividerView as TextView
            metaView3.text = str2

            val dotsArray = dialog.dots!!
            // Every dot is reset to inactiveDot first, and then only the dot at pos gets
            // activeDot. A pos beyond the dots array throws.
            for (dot in dotsArray) {
                dot!!.setImageDrawable(inactiveDot)
            }
            val dotsArray2 = dialog.dots!!
            val imgView = dotsArray2[pos]!!
            imgView.setImageDrawable(activeDot)
        }
    }
}
