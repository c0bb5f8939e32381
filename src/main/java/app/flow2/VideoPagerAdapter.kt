/*
 * Serves a fixed, prebuilt fragment list to a ViewPager2. The page count is the list size, and
 * each position returns the fragment at that index.
 */
package app.flow2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity

class VideoPagerAdapter(
    activity: VideoPlayerActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
