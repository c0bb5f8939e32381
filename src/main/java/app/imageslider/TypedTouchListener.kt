package app.imageslider

import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.tasks.ShowAnimator
import app.ui.DownloadedVideosFragment
import app.webview.TouchHelper
import app.webview.TouchTarget
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

// Touch listener shared by several targets; `type` selects the behaviour for `target`.
class TypedTouchListener(
    val target: Any,
    val type: Int,
) : View.OnTouchListener {

    /**
     * Types 1–3 always return false, so the view's own handling still gets the event; only other
     * types let TouchHelper decide whether it is consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            1 -> {
                val handler = target as ShowAnimator
                handler.run {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // A negative gap (clock moved back) or one over 300 ms clears isRapidTap
                        // before onTouchUp runs; ups 200 ms apart keep it true.
                        val diff = System.currentTimeMillis() - lastTouchUpTime
                        if (diff < 0 || diff > 300) {
                            isRapidTap = false
                        }
                        onTouchUp()
                        // Set after onTouchUp, so the next up within 300 ms sees true.
                        isRapidTap = true
                        lastTouchUpTime = System.currentTimeMillis()
                    }
                }
                return false
            }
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
            else -> {
                return TouchHelper.handleTouch(target as TouchTarget, v, event)
            }
        }
    }
}
