/*
 * Reacts to a finished download. It takes the short code and process id from a one-entry map,
 * waits for the matching database row, drops that post's entries from the service's pending list,
 * and posts one download-complete notification for each stored file. The row is put on the view
 * model before the list is trimmed. The callback type given to the notifier depends on whether the
 * post has several files, and the splash state is reset to null last.
 */
package app.download.jobs

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService

class DownloadCompleteCheckTask(
    private val map: MutableMap<Long, String>,
    private val service: DownloadService
) {
    suspend fun run() {

        // Only the first map entry is read. first() throws on an empty map, so callers must pass
        // at least one entry.
        val shortCodeComplete = map.values.first().toString()
        println("SENDINGDATATOCOMPEETe Receiving2 $shortCodeComplete")
        val database = service.viewModel.database.downloadDao()
        var currentDownloadedItem = database.getItemByCode(shortCodeComplete) as MainDownloadedItemDbModel?
        println("downloadCompleteObserverCallDoneCheckkkShortCode: first $shortCodeComplete")
        // Keep querying until the item has been stored
        while (currentDownloadedItem == null) {
            currentDownloadedItem = database.getItemByCode(shortCodeComplete) as MainDownloadedItemDbModel?
        }

        println("downloadCompleteObserverCallDoneCheckkkShortCode: after$shortCodeComplete")
        println("downloadCompleteObserverCallDoneCheckkk item : $currentDownloadedItem")
        service.viewModel.currentDownloadItem = currentDownloadedItem

        try {
            val item = currentDownloadedItem.itemPlateform
            val pendingList = service.pendingItems
            // The finished post's own queue entry goes too, so the service stops once all are done.
            pendingList.removeAll { it is PrPostItemModel && it.localPostModel.shortCode == shortCodeComplete }

            // An itemPlateform of 1 clears the "_2" and "_3" variants, and any other value clears
            // "_4" to "_6". For short code abc with value 1, "abc_2" and "abc_3" are removed and
            // "abc_4" stays. Exceptions in this block are caught and dropped, so the notifications
            // below still follow.
            if (item == 1) {
                println("CompleteCheckFB  shortCodeComplete : $shortCodeComplete")
                println("CompleteCheckFB  currentDownloadedItem : $currentDownloadedItem")
                pendingList.removeAll {
                    it == "${shortCodeComplete}_2"
                }
                pendingList.removeAll {
                    it == "${shortCodeComplete}_3"
                }

            } else {
                if (pendingList.size > 0) {
                    pendingList.removeAll {
                        it == "${shortCodeComplete}_4"
                    }
                    pendingList.removeAll {
                        it == "${shortCodeComplete}_5"
                    }
                    pendingList.removeAll {
                        it == "${shortCodeComplete}_6"
                    }
                }

            }

        } catch (e: Exception) {
        }

        // toInt() keeps only the low 32 bits of the Long key, so an id beyond the Int range wraps.
        val processId = map.keys.first().toInt()
        println("MusltipleCheckOnCOmplete: ${currentDownloadedItem.isMultiple}")
        // A null isMultiple counts as a single post. A multi-file post reuses one process id for
        // every file notification and passes callback type 0, while a single post passes type 1.
        if (currentDownloadedItem.isMultiple == true) {
            val listItem = database.getPostContents(arrayOf(shortCodeComplete)) as List<PostContentModel>
            for (item in listItem) {
                println("MusltipleCheckOnCOmplete: storageFileName: ${item.storageFileName}")

                service.notifier?.showDownloadComplete(
                    processId,
                    "${item.storageFileName}",
                    currentDownloadedItem.timeStamp,
                    currentDownloadedItem.isVideo,
                    currentDownloadedItem.onlyAudio,
                    currentDownloadedItem.displayImagePath,
                    DownloadCompletionCallback(service,0)
                )

            }
        } else {
            service.notifier?.showDownloadComplete(
                processId,
                currentDownloadedItem.storageFileName,
                currentDownloadedItem.timeStamp,
                currentDownloadedItem.isVideo,
                currentDownloadedItem.onlyAudio,
                currentDownloadedItem.displayImagePath,
                DownloadCompletionCallback(service,1)
            )
        }
        service.viewModel.splashState.postValue(null)
    }
}
