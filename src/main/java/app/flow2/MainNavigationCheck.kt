/*
 * When invoked, fetches the settings fragment only if the tab in the shared reference is at
 * position 2. If no tab is stored yet, it does nothing.
 */
package app.flow2

import android.app.Activity
import com.google.android.material.tabs.TabLayout.Tab
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlin.jvm.internal.Ref

class MainNavigationCheck(
    val selectedTab: Ref.ObjectRef<Tab?>,
    val activity: MainActivity
) : (Activity) -> Unit {

    override fun invoke(it: Activity) {
        val tab = selectedTab.element
        if (tab != null && tab.position == 2) {
            activity.getSettingsFragment()
        }
    }
}
