/*
 * Sends the end-of-playback state 4 to the controller, then runs its pending runnable.
 */
package app.videoplayer

import android.media.MediaPlayer

class CompletionListener(private val player: VideoPlayerController) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // playback reached the end
        player.onPlaybackStateChanged(4)
        // Throws if no pending runnable is set.
        player.pendingRunnable!!.run()
    }
}
