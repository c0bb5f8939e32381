/*
 * Maps each system audio focus change to a code in the player's audioFocusState (2 full focus, 1
 * ducking, 0 lost), then acts on the shared MediaPlayer. It pauses the player on loss and
 * otherwise lowers or restores its volume. It restarts playback once if resumeAfterFocus was set
 * by an earlier transient loss.
 */
package app.audio

import android.media.AudioManager

class AudioFocusListener(
    private val player: MusicPlayer
) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                player.audioFocusState = 2
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                player.audioFocusState = 0
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                player.audioFocusState = 0
                player.resumeAfterFocus = player.mediaPlayer != null && player.playbackState == 3 || player.playbackState == 0
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                player.audioFocusState = 1
            }
        }

        // The focus code is recorded even when no player exists; only the playback reaction is
        // skipped.
        val mediaPlayer = player.mediaPlayer ?: return

        if (player.audioFocusState == 0) {
            player.updateState(1)
            try {
                player.mediaPlayer!!.pause()
            } catch (e: Exception){
                e.printStackTrace()
            }
        } else {
            if (player.audioFocusState == 1) {
                mediaPlayer.setVolume(0.2f, 0.2f)
            } else {
                mediaPlayer.setVolume(1.0f, 1.0f)
            }

            // The flag is cleared after one use, so a later focus gain does not restart playback
            // again.
            if (player.resumeAfterFocus) {
                if (!player.isPlaying) {
                    if(player.mediaPlayer == null) {
                        player.initMediaPlayer()
                    }
                    player.mediaPlayer!!.start()
                    player.updateState(0)
                }
                player.resumeAfterFocus = false
            }
        }
    }
}
