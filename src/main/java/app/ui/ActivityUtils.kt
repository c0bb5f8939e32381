/*
 * Watches touches reaching a RecyclerView and, without consuming any of them, turns swiping on the
 * main activity's ViewPager2 off or on by gesture direction. A touch-down records the start point,
 * each move compares total horizontal and vertical travel from it, and lift or cancel turns pager
 * input back on. The type chosen at construction only decides which fragment class is cast to
 * before reaching MainActivity; both branches then do the same work on binding.menuView.
 */
package app.ui

import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import app.ui.SettingsFragment as DownloadFragmentBase

// Vertical drags lock the main pager so the list can scroll; other gestures release it.
class ActivityUtils(private val type: Int, private val fragment: Fragment) :
    RecyclerView.OnItemTouchListener {
    /**
     * Set only on ACTION_DOWN, so every move in a gesture is measured from where the finger
     * landed, not from the previous move.
     */
    private var startX = 0f
    private var startY = 0f

    /**
     * Runs for every event before the RecyclerView handles it. The fragment must be of the class
     * selected by type and attached to a MainActivity, or the casts throw; a null binding leaves
     * the pager untouched.
     */
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        val viewPager2: ViewPager2?
        when (type) {
            // Type 0 treats the fragment as a DownloadedVideosFragment; any other value uses
            // DownloadFragmentBase.
            0 -> {
                // Only down, move, up and cancel are handled; any other action leaves the pager
                // and the start point as they are.
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = motionEvent.x
                        startY = motionEvent.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val diffX = Math.abs(motionEvent.x - startX)
                        val diffY = Math.abs(motionEvent.y - startY)
                        // Direction comes from total travel: down at (100, 100) and a move to
                        // (110, 140) gives diffX 10 and diffY 40, so the pager is locked; a later
                        // move to (160, 150) gives 60 against 50 and unlocks it. Equal travel,
                        // including a first move of zero, counts as horizontal.
                        if (diffY > diffX) {
                            val item =
                                (fragment as DownloadedVideosFragment).activity as MainActivity
                            viewPager2 = if (item.binding != null) {
                                item.binding!!.menuView as ViewPager2
                            } else {
                                null
                            }
                            if (viewPager2 != null) {
                                viewPager2.isUserInputEnabled = false
                            }
                        } else {
                            val activity =
                                (this.fragment as DownloadedVideosFragment).activity as MainActivity
                            val pager: ViewPager2?
                            if (activity.binding != null) {
                                pager = activity.binding!!.menuView as ViewPager2
                            } else {
                                pager = null
                            }
                            if (pager != null) {
                                pager.isUserInputEnabled = true
                            }
                        }
                    }
                    // Lifting or cancelling re-enables the pager whenever the binding exists, so a
                    // lock from a vertical drag does not carry into the next gesture.
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        val activity =
                            (this.fragment as DownloadedVideosFragment).activity as MainActivity
                        val pager: ViewPager2?
                        if (activity.binding != null) {
                            pager = activity.binding!!.menuView as ViewPager2
                        } else {
                            pager = null
                        }
                        if (pager != null) {
                            pager.isUserInputEnabled = true
                        }
                    }
                }
            }
            else -> {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = motionEvent.x
                        startY = motionEvent.y
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val diffX = Math.abs(motionEvent.x - startX)
                        val diffY = Math.abs(motionEvent.y - startY)
                        if (diffY > diffX) {
                            val item =
                                (fragment as DownloadFragmentBase).activity as MainActivity
                            viewPager2 = if (item.binding != null) {
                                item.binding!!.menuView as ViewPager2
                            } else {
                                null
                            }
                            if (viewPager2 != null) {
                                viewPager2.isUserInputEnabled = false
                            }
                        } else {
                            val activity =
                                (this.fragment as DownloadFragmentBase).activity as MainActivity
                            val pager: ViewPager2?
                            if (activity.binding != null) {
                                pager = activity.binding!!.menuView as ViewPager2
                            } else {
                                pager = null
                            }
                            if (pager != null) {
                                pager.isUserInputEnabled = true
                            }
                        }
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        val activity =
                            (this.fragment as DownloadFragmentBase).activity as MainActivity
                        val pager: ViewPager2?
                        if (activity.binding != null) {
                            pager = activity.binding!!.menuView as ViewPager2
                        } else {
                            pager = null
                        }
                        if (pager != null) {
                            pager.isUserInputEnabled = true
                        }
                    }
                }
            }
        }
        // Returning false never claims the gesture, so the RecyclerView keeps scrolling normally
        // and this listener only observes.
        return false
    }

    /**
     * Called only after onInterceptTouchEvent returns true, which never happens here.
     */
    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
        // no-op
    }

    /**
     * Requests from children to stop interception are ignored.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // no-op
    }
}
