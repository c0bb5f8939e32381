/*
 * Reacts to a ViewPager settling on a new page. For type 0 it casts the target to ImageSlider,
 * stores the position in its field e and hands the position to r as a PageCounterListener. For
 * other types it updates the preview activity's selected position and counter text, and works out
 * the current image's file name in a way that depends on the SDK level. For live status previews
 * it then shows or hides the download, delete and saved-marker buttons, depending on whether a
 * file of that name exists under the public Downloads folder. The scroll and state callbacks are
 * empty.
 */
package app.imageslider

import android.os.Build
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.callback.PageCounterListener
import app.logging.AppLogger
import com.bumptech.glide.c_2
import com.denzcoskun.imageslider.ImageSlider
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.dialogFragments.ImagePreviewActivity
import java.io.File

// Page listener for either an ImageSlider (type 0) or an ImagePreviewActivity (any other type).
class PageSelectedListener(val target: KeyEvent.Callback, val type: Int) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(pos: Int) {
        when (type) {
            0 -> { // ImageSlider logic
                // The cast throws ClassCastException if type 0 is paired with any target other
                // than an ImageSlider.
                val imageSlider = target as ImageSlider
                imageSlider.e = pos
                imageSlider.r?.let { (it as PageCounterListener).updatePageCounter(pos) }
            }
            else -> { // ImagePreviewActivity logic
                val imagePreviewActivity = target as ImagePreviewActivity
                var fileName: String? = null
                imagePreviewActivity.selectedPosition = pos
                // The counter is one-based, so page 0 of 5 images reads "1 / 5". A null imageList
                // shows "null" as the total.
                val binder = imagePreviewActivity.binding
                (binder?.txtCounter as TextView?)?.text =
                    "${imagePreviewActivity.selectedPosition + 1} / ${imagePreviewActivity.imageList?.size}"
                try {
                    // Above API 29, the name is whatever c_2.X returns for the item's uri. A null
                    // list or item leaves fileName null.
                    if (Build.VERSION.SDK_INT > 29) {
                        imagePreviewActivity.imageList?.get(imagePreviewActivity.selectedPosition)?.let {
                            fileName = c_2.X(imagePreviewActivity, it.uri)
                        }
                    } else {
                        val imageList = imagePreviewActivity.imageList
                        // On API 29 and below, the name is the path's last segment. For
                        // "/a/b/img.jpg", lastIndexOf gives 4 and substring(5) yields "img.jpg".
                        // With no '/', the index is -1 and the whole path is kept.
                        val filePath = File(imageList?.get(imagePreviewActivity.selectedPosition)?.name?.path.toString()).path
                        val uri = imagePreviewActivity.imageList?.get(imagePreviewActivity.selectedPosition)?.uri
                        // Cut the path at the position after its last '/'
                        fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
                    }
                    // The saved copy is looked up under a fixed subfolder of the public Downloads
                    // directory. A null fileName is written into the path as the text "null".
                    val path = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "/Whatsapp Status Data//$fileName"
                    )
                    // Buttons change only for live status previews; otherwise their visibility is
                    // left as it was. Delete is hidden in both branches.
                    if (path.exists()) {
                        if (imagePreviewActivity.isLiveStatus) {
                            binder?.run {
                                (btnDownload as ImageView).visibility = View.GONE
                                (delFullImg as ImageView).visibility = View.GONE
                                (ticAlreadySaved as ImageView).visibility = View.VISIBLE
                            }
                        }
                    } else if (imagePreviewActivity.isLiveStatus) {
                        binder?.run {
                            (btnDownload as ImageView).visibility = View.VISIBLE
                            (delFullImg as ImageView).visibility = View.GONE
                            (ticAlreadySaved as ImageView).visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    // Errors from the lookup, the casts or file access are only logged. The new
                    // position and counter text set earlier stay in place.
                    AppLogger.log("myException ${e.message}")
                }
            }
        }
    }
}
