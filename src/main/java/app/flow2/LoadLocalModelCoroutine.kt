/*
 * Looks up one downloaded item's stored model by its id through the activity's view-model
 * repository and returns the first match, or null when the lookup throws NoSuchElementException or
 * finds nothing.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import java.util.NoSuchElementException

suspend fun loadLocalModelCoroutine(activity: MainActivity, item : MainDownloadedItemDbModel): SuperLocalModel?{


        val result = try {
            val repository =  activity.getViewModel().repository
            repository.getSelectedDownloadedItems(listOf(item.id))
        } catch (e: NoSuchElementException) {
            return null
        }

        val firstItem = try {
            // An empty result makes first() throw, and the catch turns that into a null return.
            result.first() as SuperLocalModel?
        } catch (e: NoSuchElementException) {
            return null
        }

        return firstItem




}
