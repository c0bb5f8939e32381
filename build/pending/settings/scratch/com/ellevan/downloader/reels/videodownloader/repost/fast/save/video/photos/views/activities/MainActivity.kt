package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.HeaderBinding
import app.flow2.MainClickListener
import app.ui.SettingsFragment
import app.ui.adapters.FragmentTabsAdapter
import app.util.BrowserHost
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * scratch: stands for the main screen (shell area) in its shape: activity_main, three tabs (the
 * Settings tab third) and the header's guide and premium buttons on MainClickListener 0 and 1.
 */
class MainActivity : BrowserHost() {
    var binding: HeaderBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val pager = findViewById<ViewPager2>(R.id.mainViewPager)
        val adapter = FragmentTabsAdapter(this)
        adapter.addFragment(Fragment(), "home")
        adapter.addFragment(Fragment(), "downloads")
        adapter.addFragment(SettingsFragment(), "settings")
        pager.adapter = adapter
        TabLayoutMediator(findViewById<TabLayout>(R.id.mainTabLayout), pager) { tab, position -> tab.text = adapter.titles[position] }.attach()
        findViewById<android.view.View>(R.id.btnDownloadGuide).setOnClickListener(MainClickListener(this, 0))
        findViewById<android.view.View>(R.id.btnOpenSubs).setOnClickListener(MainClickListener(this, 1))
    }
}
