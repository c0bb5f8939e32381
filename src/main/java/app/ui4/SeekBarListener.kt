package app.ui4

import android.widget.SeekBar
import app.videoplayer.VideoPlayerController

/**
 * The player's seek bar (0 to 100): a drag by the user seeks the video to that share of its
 * length and shows the time; progress updates (message 1) pause while the thumb is held.
 */
class SeekBarListener(private val player: VideoPlayerController) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        val videoView = player.videoView ?: return
        val position = (videoView.duration.toLong() * progress / 100).toInt()
        videoView.seekTo(position)
        player.fragment.binding?.player?.appVideoCurrentTime?.text =
            VideoPlayerController.formatTime(position.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        player.controlsHandler.removeMessages(1)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        player.controlsHandler.removeMessages(1)
        player.controlsHandler.sendEmptyMessageDelayed(1, 1000)
    }
}
