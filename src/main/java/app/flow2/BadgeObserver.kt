/*
 * Observes Boolean LiveData values for the main activity, in one of two modes chosen by action.
 * With action 0, a true value shows the download interstitial. Any other action toggles a badge on
 * the tab at index 1 of the TabLayout held in the binding. True inflates badge_layout as that
 * tab's custom view and makes its badgeTextView visible, but not while the ViewPager2 already
 * shows page 1. False hides that view and removes the tab badge.
 */
package app.flow2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.download4.showDownloadInterstitial
import com.google.android.material.tabs.TabLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

class BadgeObserver(val activity: MainActivity, val action: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null value fails the show!! checks below, and only the badge branch catches that
        // failure.
        val show = value as Boolean?
        when (action) {
            0 -> {
                if (show!!) {
                    activity.showDownloadInterstitial()
                }
            }

            else -> {
                try {
                    if (show!!) {
                        // Attach the badge to the second tab unless that page is already shown
                        val viewPager = activity.binding?.menuView as ViewPager2?
                        if (viewPager != null && viewPager.currentItem == 1) {
                            return
                        }
                        val tabLayout =
                            activity.binding?.let { it.actionView as TabLayout? }
                        val oldIconTab: TabLayout.Tab? =
                            if (activity.binding != null && tabLayout != null) {
                                tabLayout.getTabAt(1)
                            } else {
                                null
                            }
                        // The TabLayout is given as parent only to build layout params;
                        // attachToRoot is false, so setCustomView is what attaches the view.
                        val customView = LayoutInflater.from(activity!!).inflate(
                            R.layout.badge_layout,
                            activity.binding?.let { it.actionView as TabLayout? },
                            false
                        )
                        oldIconTab?.setCustomView(customView)
                        val iconView: View? = oldIconTab?.view
                        val textView: ImageView? = iconView?.findViewById(R.id.badgeTextView)
                        textView?.visibility = View.VISIBLE
                        // Changes the custom view's current layout params object in place to a
                        // WRAP_CONTENT width.
                        val layoutParams = oldIconTab?.customView?.getLayoutParams()
                        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        // Hide the badge on the second tab
                        val tabLayout =
                            activity.binding?.let { it.actionView as TabLayout? }
                        val oldIconTab: TabLayout.Tab? =
                            if (activity.binding != null && tabLayout != null) {
                                tabLayout.getTabAt(1)
                            } else {
                                null
                            }

                        val iconView: View? = oldIconTab?.view
                        val textView: ImageView? = iconView?.findViewById(R.id.badgeTextView)
                        textView?.visibility = View.INVISIBLE
                        // Hiding keeps the inflated custom view on the tab. Only the icon becomes
                        // INVISIBLE, so it still takes its space, and any Material badge on the
                        // tab is removed.
                        oldIconTab?.removeBadge()
                        val layoutParams = oldIconTab?.customView?.getLayoutParams()
                        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                } catch (e: Exception) {
                    // Any failure, such as a binding view of another type than the TabLayout cast
                    // expects, is printed and ignored.
                    e.printStackTrace()
                }
            }
        }
    }
}
