/*
 * Runs one of several player actions on the VideoPlayerController, chosen by the integer passed
 * in. Action 0 pauses the video, 1 re-applies the playback speed, 2 hides the controls, and any
 * other value resets the fullscreen button icon, queues action 1 and shows the controls. Instances
 * are posted or run directly as Runnables.
 */
package app.videoplayer

import android.media.PlaybackParams
import android.view.Surface
import app.binding.VideoPlayerBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity
import app.widget.ImageViewHelper

class ActionRunnable(private val player: VideoPlayerController, private val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                player.videoView!!.pause()
            }

            1 -> if (player.videoView!!.isPlaying) try {
                val pp = PlaybackParams()
                // The speed comes from the host VideoPlayerActivity's view model, so a different
                // host, or a null binding or speed, throws; the catch below logs it and leaves the
                // speed unchanged.
                pp.speed = (player.fragment!!.hostActivity as VideoPlayerActivity).viewModel?.speed!!
                player.mediaPlayer?.setPlaybackParams(pp)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            2 -> player.setControlsVisible(false, false)
            else -> {
                if (player.getOrientation() == Surface.ROTATION_0) {
                    if (player.fragment!!.binding != null) {
                        player.fragment!!.binding!!.player?.appVideoFullscreen?.let {
                            ImageViewHelper(it).setImage(R.drawable.ic_rotation)
                        }
                    }
                } else {
                    if (player.fragment!!.binding != null) {
                        player.fragment!!.binding!!.player?.appVideoFullscreen?.let {
                            ImageViewHelper(it).setImage(R.drawable.ic_rotation)
                        }
                    }
                }
                // This posts a new action-1 runnable to the view's queue, so the speed is
                // re-applied after the controls work that follows.
                player.videoView?.post(ActionRunnable(player, 1))
                player.showControlsWithTransitions(false)
            }
        }
    }
}
