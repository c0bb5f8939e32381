/*
 * Builds the music player once the track list is ready. After a fixed 500 ms delay it checks
 * audioList. If the list has songs, it creates a MusicPlayer, registers the activity with it, and
 * gives the player's music manager a copy of the list, the current index and an empty history. It
 * can shuffle while keeping the selected song in place, then starts the media player and calls
 * setupPlayer. If the list is empty, it only logs and creates no player.
 */
package app.flow2

import android.util.Log
import app.audio.MusicPlayer
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.AudioPlayerActivity
import kotlinx.coroutines.delay
import java.util.Collections

class AudioPlayerInitializer(
    private val activity: AudioPlayerActivity
) {
    suspend fun initialize() {
        delay(500L)
        if (activity.audioList.isNotEmpty()) {
            activity.musicPlayer = MusicPlayer(activity)
            activity.musicPlayer?.activities?.add(activity)

            activity.musicPlayer?.let { manager ->
                val index = activity.currentIndex
                val filterIterator = activity.audioList.iterator()
                while (filterIterator.hasNext()) {
                    System.out.println("item name " + filterIterator.next().title)
                }
                println()
                // The manager gets a copy of the list, so the shuffle below does not reorder
                // activity.audioList.
                val songs = ArrayList(activity.audioList)
                // Set before the shuffle; the selected song is kept at this position.
                manager.musicManager.currentIndex = index
                manager.musicManager.playedHistory = arrayListOf()
                manager.musicManager.songList = songs
                if (manager.musicManager.shuffleEnabled) {
                    val selected = activity.audioList.getOrNull(index)
                    Collections.shuffle(songs)
                    if (selected != null) {
                        // The selected song is swapped back to its original position. For example,
                        // if index is 2 and song C lands at 5 after the shuffle, C returns to 2
                        // and the song that was at 2 moves to 5.
                        Collections.swap(songs, index, songs.indexOf(selected))
                    }
                }
                manager.initMediaPlayer()
            }

            // This sets currentIndex again after initMediaPlayer, so any value that
            // initMediaPlayer left there is replaced by the activity's index.
            activity.musicPlayer?.musicManager?.let { manager ->
                manager.currentIndex = activity.currentIndex
            }

            // With no player, the progress bar maximum becomes 0.
            activity.binding?.progressBar?.max = activity.musicPlayer?.currentDuration ?: 0
            activity.setupPlayer()
        } else {
            Log.e("AudioPlayerActivity", "audioList is empty. PlayerManager initialization skipped.")
        }
    }
}
