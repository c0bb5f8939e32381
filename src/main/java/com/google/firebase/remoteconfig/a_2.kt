package com.google.firebase.remoteconfig

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R

/**
 * The main screen's tab strategy for TabLayoutMediator (kind 7, the only one built): each tab gets
 * the icon of its page (home, downloads, settings); MainActivity.updateTabIcons swaps in the
 * selected icon.
 */
class a_2(private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy,
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    // kinds 9 and 10: the status tabs' result launchers, which nothing launches
    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {}

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.setIcon(R.drawable.tab_home_ic)
            1 -> tab.setIcon(R.drawable.tab_downloads_ic)
            2 -> tab.setIcon(R.drawable.tab_settings_ic_new)
        }
    }
}
