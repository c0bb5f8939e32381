package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.database.schema.WorkerBinding
import app.emoji.DispatchTask
import app.flow2.DownloadTabListener
import app.download2.AppPrefs
import app.model.Platform
import app.ui.DownloadGuideFragment
import app.ui.adapters.FragmentTabsAdapter
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref

/**
 * The download guide: one tab and one DownloadGuideFragment page per platform (the fragment's
 * "currentItem": 0 Facebook, 1 Instagram, 2 Dailymotion, 3 Twitter, 4 Pinterest, 5 LinkedIn).
 * Callers set DEFAULT_POSITION before starting it: a platform opens on its page and the guide's
 * buttons then open that platform's browser; ALL (from Settings or the header) steps through the
 * pages. binding: root, back button, tab layout, -, pager (workerFactory).
 */
class DownloadGuideActivity : AppCompatActivity() {

    var binding: WorkerBinding? = null

    var guideAdapter: FragmentTabsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_download_guide, null, false) as ConstraintLayout
        val backButton = root.findViewById<ImageView>(R.id.guideBackButton)
        val tabLayout = root.findViewById<TabLayout>(R.id.guideTabLayout)
        val pager = root.findViewById<ViewPager2>(R.id.guidePager)
        val binding = WorkerBinding(root, backButton, tabLayout, null, pager, null, null, null, null, 8)
        this.binding = binding
        setContentView(root)

        backButton.setOnClickListener(ClickHandler(this, 13))

        val adapter = FragmentTabsAdapter(this)
        for ((index, title) in TITLES.withIndex()) {
            val fragment = DownloadGuideFragment()
            fragment.arguments = Bundle().apply { putInt("currentItem", index) }
            adapter.addFragment(fragment, getString(title))
            tabLayout.addTab(tabLayout.newTab().setText(title).setIcon(ICONS[index]), false)
        }
        guideAdapter = adapter
        pager.adapter = adapter
        // The tabs drive the pager (DownloadTabListener -> DispatchTask 25); a step the guide's
        // buttons take moves the tab along.
        pager.isUserInputEnabled = false
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (tabLayout.selectedTabPosition != position) tabLayout.selectTab(tabLayout.getTabAt(position))
            }
        })
        val selectedTab = Ref.ObjectRef<TabLayout.Tab?>()
        tabLayout.addOnTabSelectedListener(
            DownloadTabListener(selectedTab, Handler(Looper.getMainLooper()), DispatchTask(binding, selectedTab, this, 25), this)
        )

        val start = pageOf(DEFAULT_POSITION)
        pager.setCurrentItem(start, false)
        tabLayout.selectTab(tabLayout.getTabAt(start))
        for (position in 0 until tabLayout.tabCount) updateTabIcons(position, position == start)
        // A platform's guide shows on its first use: Home opens the browser itself once its flag is set.
        tutorialKey(DEFAULT_POSITION)?.let { AppPrefs(this).putBoolean(it, true) }
    }

    /** A selected tab shows its icon in full, the others faded. */
    fun updateTabIcons(position: Int, selected: Boolean) {
        binding?.let {
            (it.configuration as TabLayout).getTabAt(position)?.icon?.alpha = if (selected) 255 else 110
        }
    }

    companion object {
        /** The platform whose guide opens; set by the caller before it starts this screen. */
        @JvmField
        var DEFAULT_POSITION: Platform = Platform.ALL

        private val TITLES = intArrayOf(
            R.string.txt_btn_facebook, R.string.txt_btn_instagram, R.string.txt_btn_dailymotion,
            R.string.txt_btn_twitter, R.string.txt_btn_pintrest, R.string.txt_btn_linkedin
        )
        private val ICONS = intArrayOf(
            R.drawable.ic_sort_fb, R.drawable.ic_sort_instagram, R.drawable.ic_sort_dailymotion,
            R.drawable.ic_sort_twitter_new, R.drawable.ic_sort_pinterest, R.drawable.ic_sort_linked
        )

        /** The flag Home reads before it opens a platform's browser instead of its guide. */
        fun tutorialKey(platform: Platform): String? = when (platform) {
            Platform.FACEBOOK -> "FBTutorialShown"
            Platform.INSTAGRAM -> "InstagramTutorialShown"
            Platform.DailyMotion -> "DailyMotionTutorialShown"
            Platform.TwiterX -> "TwitterTutorialShown"
            Platform.Pinterest -> "PinterestTutorialShown"
            Platform.LinkedIn -> "LinkedinTutorialShown"
            else -> null
        }

        /** The guide page of a platform; platforms without a guide start on the first page. */
        fun pageOf(platform: Platform): Int = when (platform) {
            Platform.FACEBOOK -> 0
            Platform.INSTAGRAM -> 1
            Platform.DailyMotion -> 2
            Platform.TwiterX -> 3
            Platform.Pinterest -> 4
            Platform.LinkedIn -> 5
            else -> 0
        }
    }
}
