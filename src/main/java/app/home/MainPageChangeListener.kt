/*
 * Updates the main screen header as the ViewPager2 changes page, and mirrors its scroll state into
 * the activity view model. Only the activity instance (eventType 1) acts, and it casts context and
 * binding back to MainActivity and HeaderBinding. Page 1 also makes the downloaded fragment either
 * hide its shimmer or load a native ad.
 */
package app.home

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.HeaderBinding
import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import app.download4.AppUtils
import app.download4.hide

/**
 * eventType 0 comes with a LinearLayoutManager and a null binding, and every callback ignores it;
 * eventType 1 comes with the activity and its header binding.
 */
class MainPageChangeListener private constructor(
    val eventType: Int,
    val context: Any,
    var binding: Any?
) : ViewPager2.OnPageChangeCallback() {

    // Constructor for the layout-manager listener
    constructor(layoutManager: LinearLayoutManager) : this(0, layoutManager, null)

    // Constructor for the main activity listener
    constructor(activity: MainActivity, binding: HeaderBinding) : this(1, activity, binding)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Neither listener acts here. (The optimizer had put a billing library call for
        // eventType 0 here; the layout-manager listener has no callers in the app.)
    }

    override fun onPageSelected(position: Int) {
        if (eventType != 0) {
            // Second listener logic
            val activity = context as MainActivity
            val safeBinding = binding as HeaderBinding

            // Runs on every selection, before the per-page updates.
            activity.getDownloadedFragment().dismissSelectionOnBack()

            if (position == 0) {
                // The icon follows the repository's processing flag on pages 0 and 1; page 2
                // always hides it.
                if (activity.getViewModel().repository.isProcessing) {
                    safeBinding.iconImage.visibility = View.VISIBLE
                } else {
                    safeBinding.iconImage.visibility = View.GONE
                }

                safeBinding.previewImage.visibility = View.GONE

                // Non-premium users get the header image shown on pages 0 to 2; for premium users
                // it is left as it was.
                if (!AppUtils.isPremiumUser(activity)) {
                    val headerTextView = safeBinding.headerView as ImageView
                    headerTextView.visibility = View.VISIBLE
                }
            }

            if (position == 1) {
                val downloadedFragment = activity.getDownloadedFragment()

                // Failures, such as requireContext on a detached fragment, are only logged, so the
                // icon and preview updates below still run.
                try {
                    val fragmentBinding = downloadedFragment.binding
                    // A visible layoutAd or a premium user only hides the shimmer; otherwise
                    // loadNativeAd is posted to the UI thread through the fragment. A null binding
                    // skips the first test.
                    val divider = fragmentBinding?.layoutAd as View?

                    if (fragmentBinding != null && divider != null && divider.visibility == View.VISIBLE) {
                        Log.e("CHECK_DOWN_NATIVE", "1290: ")
                        fragmentBinding.downloadNativeShimmer?.hide()
                    } else if (AppUtils.isPremiumUser(downloadedFragment.requireContext())) {
                        Log.e("CHECK_DOWN_NATIVE", "1296: ")
                        fragmentBinding?.downloadNativeShimmer?.hide()
                    } else {
                        UiThreadRunner.runOnUi(downloadedFragment) {
                            downloadedFragment.loadNativeAd()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("CHECK_DOWN_NATIVE", "1419: ${e.message}")
                }


                if (activity.getViewModel().repository.isProcessing) {
                    safeBinding.iconImage.visibility = View.VISIBLE
                } else {
                    safeBinding.iconImage.visibility = View.GONE
                }

                // Page 1 is the only page that shows the preview image.
                safeBinding.previewImage.visibility = View.VISIBLE

                if (!AppUtils.isPremiumUser(activity)) {
                    val headerTextView = safeBinding.headerView as ImageView
                    headerTextView.visibility = View.VISIBLE
                }
            }

            if (position == 2) {
                safeBinding.iconImage.visibility = View.GONE
                safeBinding.previewImage.visibility = View.GONE

                if (!AppUtils.isPremiumUser(activity)) {
                    val headerTextView = safeBinding.headerView as ImageView
                    headerTextView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (eventType == 0) {
            // First listener - does nothing
        } else {
            // Second listener
            val activity = context as MainActivity
            // True while dragging or settling; false only at SCROLL_STATE_IDLE.
            activity.getViewModel().isScrolling = state != ViewPager2.SCROLL_STATE_IDLE
        }
    }
}
