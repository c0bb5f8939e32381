package pager

import androidx.viewpager2.widget.ViewPager2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity

/**
 * Keeps the player's current position on the page the user swiped to (next/previous).
 */
class BackPressVas(private val activity: VideoPlayerActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        activity.currentPosition = position
    }
}
