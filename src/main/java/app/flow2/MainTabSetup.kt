/*
 * Builds the main screen's tabbed pager, but only if the activity's binding exists. It fills an
 * adapter with the home, downloads and settings fragments, sets it on a ViewPager2 with swiping
 * turned off, and links the pager to the TabLayout. It then marks the first tab's icon as
 * selected. Finally it installs a tab listener that shares a selected-tab reference, a main-thread
 * handler and a delayed task, so tab changes run that task after a short delay.
 */
package app.flow2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.emoji.DispatchTask
import app.home.MainPageChangeListener
import app.imageslider.TypedTouchListener
import app.ui.DownloadedVideosFragment
import home.AdFragment as HomeFragment
import app.ui.SettingsFragment
import app.ui.adapters.FragmentTabsAdapter
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator as TabMediator
import com.google.android.material.tabs.TabLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlin.jvm.internal.Ref

class MainTabSetup(
    val activity: MainActivity
) : (Activity) -> Unit {

    override fun invoke(it: Activity) {
        activity.binding?.let { mainBinding ->
            val tabsAdapter = FragmentTabsAdapter(activity)
            activity.pagerAdapter = tabsAdapter
            // The adapter is stored on the activity first, because the next two fragments are
            // added through activity.pagerAdapter.
            tabsAdapter.addFragment(HomeFragment(), activity.getString(R.string.home))
            activity.pagerAdapter?.addFragment(DownloadedVideosFragment(), activity.getString(R.string.downloads))
            activity.pagerAdapter?.addFragment(SettingsFragment(), activity.getString(R.string.settings))

            (mainBinding.menuView as ViewPager2).apply {
                offscreenPageLimit = 1
                // With user input off, the user cannot swipe between pages and moves only through
                // the tabs.
                isUserInputEnabled = false
                adapter = activity.pagerAdapter
            }

            TabMediator(
                mainBinding.actionView as TabLayout,
                mainBinding.menuView as ViewPager2,
                com.google.firebase.remoteconfig.a_2(7)
            ).attach()

            (mainBinding.menuView as ViewPager2).setOnTouchListener(TypedTouchListener(activity, 2))

            (mainBinding.menuView as ViewPager2).registerOnPageChangeCallback(
                MainPageChangeListener(activity, mainBinding)
            )

            // The reference starts empty and is filled by the tab listener. The delayed task
            // receives the same reference, so it reads the latest selection when it runs.
            val selectedTab = Ref.ObjectRef<Tab?>()
            val handler = Handler(Looper.getMainLooper())
            val runnable = DispatchTask(
                selectedTab,
                mainBinding,
                activity,
                26
            )
            // This must follow attach(), which builds the tabs from the adapter. The non-null
            // assertion fails if no tab exists at position 0.
            val tab: Tab = (mainBinding.actionView as TabLayout).getTabAt(0)!!
            MainActivity.updateTabIcons(activity, tab, true)

            (mainBinding.actionView as TabLayout).addOnTabSelectedListener(
                MainTabListener(
                    selectedTab,
                    handler,
                    runnable,
                    activity
                )
            )
        }
    }
}
