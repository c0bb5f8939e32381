package app.imageslider

import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.DownloadedVideosFragment
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

// Touch listener shared by several targets; `type` selects the behaviour for `target`.
class TypedTouchListener(
    val target: Any,
    val type: Int,
) : View.OnTouchListener {

    /** Always false, so the view's own handling still gets the event. */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            2 -> {
                val activity = target as MainActivity
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> activity.getViewModel().isTouching = true
                    // CANCEL also clears the flag, so an interrupted gesture never leaves
                    // isTouching at true.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> activity.getViewModel().isTouching = false
                }
                return false
            }
            3 -> {
                // Blocks paging of the activity's pager while the user touches this view
                val fragment = target as DownloadedVideosFragment
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                        ((fragment.activity as MainActivity).binding?.menuView as ViewPager2?)?.isUserInputEnabled = false
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->
                        ((fragment.activity as MainActivity).binding?.menuView as ViewPager2?)?.isUserInputEnabled = true
                }
                return false
            }
            // The library targets the optimizer merged in (kinds 1 and other) are not in the build.
            else -> return false
        }
    }
}
