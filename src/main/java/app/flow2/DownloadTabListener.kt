/*
 * Tab listener for the download guide screen. It stores the selected tab in a shared reference,
 * delays a follow-up action, and keeps the tab icons in step with the selection.
 */
package app.flow2

import android.os.Handler
import app.emoji.DispatchTask
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabListener
import com.google.android.material.tabs.TabLayout.Tab
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.DownloadGuideActivity
import kotlin.jvm.internal.Ref

class DownloadTabListener(
    val selectedTab: Ref.ObjectRef<Tab?>,
    val handler: Handler,
    val delayedAction: DispatchTask,
    val activity: DownloadGuideActivity
) : TabListener {
    override fun onTabSelected(tab: Tab) {
        selectedTab.element = tab
        // Removing the pending action before posting it again means quick repeated selections run
        // it once, 250 ms after the last selection.
        handler.removeCallbacks(delayedAction)
        handler.postDelayed(delayedAction, 250)
        activity.updateTabIcons(tab.position, true)
    }

    override fun onTabUnselected(tab: Tab) {
        activity.updateTabIcons(tab.position, true)
    }

    override fun onTabReselected(tab: Tab) {
        activity.updateTabIcons(tab.position, false)
    }
}
