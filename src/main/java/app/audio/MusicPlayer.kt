/*
 * Wraps one MediaPlayer for AudioPlayerActivity screens. initMediaPlayer creates or resets it,
 * requests audio focus, then prepares and starts musicManager's current track. updateState stores
 * a playbackState code and updates every activity held in activities. AudioFocusListener reads and
 * writes playbackState, audioFocusState and resumeAfterFocus on this object, so those fields are
 * shared with it.
 */
package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.PowerManager
import androidx.lifecycle.g0_2
import app.support.ComponentHolder
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.AudioPlayerActivity

// ---------------- Player ----------------
class MusicPlayer(val context: AudioPlayerActivity) : MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var mediaPlayer: MediaPlayer? = null
    /**
     * updateState, onPrepared and onCompletion cast each entry to AudioPlayerActivity, so only
     * such activities may be added.
     */
    val activities = ArrayList<Any>()

    val musicManager = MusicManager.getInstance()

    val observable = g0_2<Int>()

    val focusListener = AudioFocusListener(this)

    /**
     * 0 is set after start, 1 on focus loss and 2 on completion; it starts at 0 before anything
     * plays.
     */
    var playbackState = 0
    var resumeAfterFocus = false
    /**
     * 2 means focus held, 1 ducking and 0 none; initMediaPlayer and AudioFocusListener both write
     * it.
     */
    var audioFocusState = 0

    init {
        observable.f(LiveDataObserver(this, 0))
    }

    /**
     * Returns the track length in milliseconds only while playing; a paused or missing player
     * gives 0.
     */
    fun getCurrentDuration(): Int {
        return if(mediaPlayer != null && mediaPlayer!!.isPlaying) mediaPlayer?.duration!!
        else 0
    }

    var progressTimer: ComponentHolder? = null

    fun initMediaPlayer() {
        // An existing player is reset and reused, so its listeners and attributes are set only
        // once, at creation.
        if(mediaPlayer != null) {
            mediaPlayer!!.reset()
        } else {

            println("initMediaPlayer mediaPlayer: $mediaPlayer")

            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setOnPreparedListener(this)
            mediaPlayer?.setOnCompletionListener(this)

            mediaPlayer?.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )

        }

        println("initMediaPlayer mediaPlayer: $mediaPlayer")

        // Request audio focus
        audioFocusState = if (audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) 2
        else 0

        try {

            val music = musicManager.currentMusic
            if (music != null) {

                // Reset so that the MediaPlayer is not pointing to another data source
                try {
                    mediaPlayer!!.reset()
                    mediaPlayer!!.setDataSource(music.absolutePath)
                    // prepare blocks until the file is ready; a failure is printed and leaves
                    // playbackState unchanged.
                    mediaPlayer!!.prepare()

                    mediaPlayer?.start()
                    updateState(0)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception){
            e.printStackTrace()
        }

    }

    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    override fun onCompletion(mp: MediaPlayer) {

        println("currentMusic: onCompletion")

        updateState(2)

        for(activity in activities) {
            // the activities take no action on completion
            activity as AudioPlayerActivity
        }
    }

    override fun onPrepared(mp: MediaPlayer) {

        println("onPreparedCalled: $mp")
        mp.start()
        for(activity in activities) {
            val music = musicManager.currentMusic!!
            activity as AudioPlayerActivity
            activity.onPlaybackStarted()
        }

        // The null check keeps a single ComponentHolder, so later preparations reuse the first
        // timer.
        if(progressTimer == null) {
            progressTimer = ComponentHolder(this, mediaPlayer)
            progressTimer!!.switchAtom()
            progressTimer!!.switchMain()
        }
    }

    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {

    }

    fun updateState(newState: Int) {

        playbackState = newState

        println("currentMusic state : ${activities.size}")

        for(activity in activities) {

            activity as AudioPlayerActivity
            println("currentMusic inActivity: $newState")

            // State 0 calls d on the lottie view and schedules progressRunnable after 1000 ms; any
            // other state clears i, calls e.h and removes pending progressRunnable callbacks.
            when(newState) {
                0 -> {
                    activity.run {

                        binding?.lottieView?.d()

                        handler.postDelayed(progressRunnable, 1000)
                    }
                }
                else -> {
                    activity.run {
                        binding?.lottieView?.let {
                            it.i = false
                            it.e.h()
                        }

                        handler.removeCallbacks(progressRunnable)
                    }
                }
            }

            activity.refreshControls()


        }
    }
}
