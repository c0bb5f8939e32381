package app.flow2

import android.os.Handler
import app.actions.ActionHandler
import app.emoji.DispatchTask
import app.ui.tabs.Tab
import app.ui.tabs.TabListener
import threading.UiThreadRunner
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlin.jvm.internal.Ref

class MainTabListener(
    val selectedTab: Ref.ObjectRef<Tab?>,
    val handler: Handler,
    val delayedAction: DispatchTask,
    val activity: MainActivity
) : TabListener {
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
        activity.updateTabIcons(tab, true)
        UiThreadRunner.withActivity(activity, ActionHandler(5, tab, activity))
    }

    /**
     * Reselecting passes false, where unselecting passes true.
     */
    override fun onTabReselected(tab: Tab) {
        activity.updateTabIcons(tab, false)
    }
}
