/*
 * Maps MediaPlayer info events to controller states: 1 when buffering starts, and 2 when rendering
 * starts or buffering ends. Rendering start also refreshes the speed label.
 */
package app.videoplayer

import android.media.MediaPlayer

internal class InfoListener(private val player: VideoPlayerController) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                player.onPlaybackStateChanged(2)
                player.updateSpeedLabel()
            }

            MediaPlayer.MEDIA_INFO_BUFFERING_START -> player.onPlaybackStateChanged(
                1
            )

            MediaPlayer.MEDIA_INFO_BUFFERING_END -> player.onPlaybackStateChanged(
                2
            )
        }
        // Returning false leaves the event marked as not handled.
        return false
    }
}
