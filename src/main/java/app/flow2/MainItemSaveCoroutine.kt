/*
 * Runs loadLocalModelCoroutine for one downloaded item on the IO dispatcher, so the caller
 * suspends until that work finishes while its own thread stays free.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mainItemSaveCoroutine(
    saveMediaActivity: MainActivity,
    mainDownloadedItemDbModel: MainDownloadedItemDbModel
) {
    withContext(Dispatchers.IO) {
        loadLocalModelCoroutine(saveMediaActivity, mainDownloadedItemDbModel)
    }
}
