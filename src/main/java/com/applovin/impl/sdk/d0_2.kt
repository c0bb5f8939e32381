package com.applovin.impl.sdk

import androidx.viewpager2.widget.ViewPager2
import app.binding.HeaderBinding
import app.download2.AppPrefs
import com.google.android.material.tabs.TabLayout
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

/**
 * Runnables posted by the main screen; kind picks the body and the types of first and second.
 * 26 (Activity, VideoPlayerController): posted 100 ms after the player toggled full screen, reads
 * the new screen size. 28 (MainActivity, HeaderBinding): posted on resume, marks the tab of the page the pager shows as
 * selected (its icon). 29 (MainActivity, Activity): posted 3 s after consent could not yet allow
 * ads; stores "consentuser" once it does.
 */
class d0_2(private val kind: Int, private val first: Any, private val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            26 -> {
                // The player's size is read again once the orientation request took effect.
                (second as app.videoplayer.VideoPlayerController).updateScreenSize()
            }
            28 -> {
                val activity = first as MainActivity
                val binding = second as HeaderBinding
                val pager = binding.menuView as ViewPager2
                val tab = (binding.actionView as TabLayout).getTabAt(pager.currentItem) ?: return
                MainActivity.updateTabIcons(activity, tab, true)
            }
            else -> {
                val activity = first as MainActivity
                if (activity.consentInformation?.canRequestAds() == true) {
                    AppPrefs(activity).putBoolean("consentuser", true)
                }
            }
        }
    }
}
