/*
 * Runs a video player task chosen by action. 0 hides the playback controls; any other value asks
 * the current fragment, when one exists, to load its current video.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity

class VideoPlayerRunnable(val player: VideoPlayerActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {

            0 -> {
                player.hideControls()
            }
            else -> {
                val companion = VideoPlayerActivity.companion
                val currentFragment = player.getCurrentFragment()
                if (currentFragment != null) {
                    currentFragment.loadCurrentVideo()
                }
            }
        }
    }
}
