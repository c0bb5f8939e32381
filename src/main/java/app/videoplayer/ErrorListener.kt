/*
 * Logs MediaPlayer error codes and reports state -1 to the controller, returning true to mark the
 * error as handled.
 */
package app.videoplayer

import android.media.MediaPlayer

class ErrorListener(private val player: VideoPlayerController) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        System.out.println("ErrorPlayigVideo: $what")
        System.out.println("ErrorPlayigVideo: $extra")
        player.onPlaybackStateChanged(-1)
        System.out.println("ErrorPlayingVideo: $what $extra")
        return true
    }
}
