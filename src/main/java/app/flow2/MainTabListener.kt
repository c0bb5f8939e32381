package app.flow2

import android.os.Handler
import app.emoji.DispatchTask
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlin.jvm.internal.Ref

class MainTabListener(
    val selectedTab: Ref.ObjectRef<Tab?>,
    val handler: Handler,
    val delayedAction: DispatchTask,
    val activity: MainActivity
) : TabLayout.OnTabSelectedListener {
    /**
     * Records the tab, then reschedules delayedAction, so selections within 250 ms of each other
     * run it once, for the last tab.
     */
    override fun onTabSelected(tab: Tab) {
        selectedTab.element = tab
        handler.removeCallbacks(delayedAction)
        handler.postDelayed(delayedAction, 250)
    }

    override fun onTabUnselected(tab: Tab) {
        MainActivity.updateTabIcons(activity, tab, true)
        // The unselected tab gets its plain icon back on the UI thread. (ActionHandler kind 5 is
        // GuideButtonClickListener's app-manager step, which takes a LoadState, not a tab.)
        UiThreadRunner.withActivity(activity) { MainActivity.updateTabIcons(activity, tab, false) }
    }

    /**
     * Reselecting passes false, where unselecting passes true.
     */
    override fun onTabReselected(tab: Tab) {
        MainActivity.updateTabIcons(activity, tab, false)
    }
}
