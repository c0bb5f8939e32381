package app.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import app.videoplayer.VideoPlayerController

/**
 * The player's control messages (kind 5, owner a VideoPlayerController): 1 shows the progress
 * and repeats each second while the controls are shown, 2 hides the controls, 3 seeks to the
 * pending position, 4 hides the volume, brightness and fast-forward boxes.
 */
class ControlsHandler(private val owner: Any, looper: Looper, private val kind: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (kind != 5) return
        val player = owner as VideoPlayerController
        val views = player.fragment.binding?.player
        when (msg.what) {
            1 -> {
                val videoView = player.videoView ?: return
                val position = videoView.currentPosition
                val duration = videoView.duration
                if (duration > 0) player.seekBar?.progress = (position.toLong() * 100 / duration).toInt()
                views?.appVideoCurrentTime?.text = VideoPlayerController.formatTime(position.toLong())
                views?.appVideoEndTime?.text = VideoPlayerController.formatTime(duration.toLong())
                if (player.controlsVisible) sendEmptyMessageDelayed(1, 1000)
            }
            2 -> player.hideControls(false)
            3 -> {
                if (player.lastPosition >= 0) {
                    player.videoView?.seekTo(player.lastPosition.toInt())
                    player.lastPosition = -1L
                }
            }
            4 -> {
                views?.appVideoVolumeBox?.visibility = View.GONE
                views?.appVideoBrightnessBox?.visibility = View.GONE
                views?.appVideoFastForwardBox?.visibility = View.GONE
            }
        }
    }
}
