/*
 * Rebuilds the audio player's track list from downloaded items and picks the starting track.
 * invoke hands the list to onSongsLoaded, which keeps items whose onlyAudio is true, turns each
 * into a Music, reverses the list when kind is 0, and then writes the index of the matching title
 * into activity.currentIndex. It works by changing the activity's shared audioList and
 * currentIndex. AudioPlayerInitializer reads both, so this must run first for the chosen track to
 * be used.
 */
package app.flow2

import android.net.Uri
import android.util.Log
import app.download2.MediaUriUtils
import app.music.model.Music
import app.util.AppUtils
import com.karumi.dexter.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.AudioPlayerActivity

class AudioListLoader(
    private val activity: AudioPlayerActivity,
    private val storageFileName: String,
    private val kind: Int
) : Function1<List<MainDownloadedItemDbModel?>?, Unit> {
    override fun invoke(downloadedItems: List<MainDownloadedItemDbModel?>?) {
        onSongsLoaded(downloadedItems)
    }

    fun onSongsLoaded(downloadedItems: List<MainDownloadedItemDbModel?>?) {
        activity.audioList.clear()
        
        // Filter downloaded audio
        val audioItems = arrayListOf<MainDownloadedItemDbModel>()
        // The !! throws on a null list, and the item!! check below throws on any null element.
        val filterIterator = downloadedItems!!.iterator()
        while (true) {
            if (!filterIterator.hasNext()) break
            val item = filterIterator.next()
            // A null onlyAudio flag is treated the same as false, so that item is left out.
            if (item!!.onlyAudio == true) {
                audioItems.add(item)
            }
        }

        // Convert downloaded audio items to Music objects
        val songsIterator = audioItems.iterator()
        while (true) {
            if (!songsIterator.hasNext()) break
            val item2 = songsIterator.next()
            // item2.title fills both the first and third arguments, and displayImagePath is parsed
            // as a Uri twice: once for the path lookup and once for the content Uri.
            val customSong = Music(
                item2.title,
                item2.storageFileName,
                item2.title, // display name
                activity.getString(R.string.app_name),
                MediaUriUtils.getPathFromUri(activity, Uri.parse(item2.displayImagePath)),
                item2.timeStamp,
                AudioPlayerActivity.toContentUri(Uri.parse(item2.displayImagePath))
            )
            activity.audioList.add(customSong)
        }

        // Only the first variant shows the list in reverse order
        if (kind == 0) {
            activity.audioList.reverse()
        }

        // Find the index of the requested file
        var indexMusic = activity.audioList.indexOfFirst { it.title == storageFileName }
        System.out.println("Index of the song with title 'storageFileName': $storageFileName")
        
        // If there is no match, the index falls back to 0. For example, an empty list gives -1 and
        // then 0, even though no song exists at position 0.
        if (indexMusic == -1) indexMusic = 0
        activity.currentIndex = indexMusic
        System.out.println(AppUtils.concatInt("Index of the song with title 'abc': ", indexMusic))
        Log.e("CHECK_POS", "Inside List Size: ${activity.audioList.size}")
    }
}
