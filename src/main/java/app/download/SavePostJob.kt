/*
 * Records a finished download in the database. It marks the item at index as completed, calls
 * deleteItemsByPathSuspend with the post id, and then inserts a post row and one item row unless a
 * post with that id already exists.
 */
package app.download

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.PostMainDbModel
import java.io.File

class SavePostJob(
    private val downloader: DownloadViewModel,
    private val index: Int,
    private val post: LocalPostModel,
    private val filePath: String
) {
    suspend fun run() {
        downloader.repository.database.downloadDao()
            .updateItemStatusSuspend("completed", index)
        // post.postId!! throws before the try block when the id is null, so the exception leaves
        // run with only the status update written.
        downloader.repository.database.downloadDao()
            .deleteItemsByPathSuspend(post.postId!!)
        try {
            // An existing post row ends the job, so a repeated completion for the same post adds
            // neither a post row nor an item row.
            if (downloader.repository.database.downloadDao()
                    .existsPost(post.postId.toString())
            ) {
                return
            } else {
                // The post row is written before the item row; if the item insert fails, the post
                // row stays, and a later run for the same id returns at the exists check.
                downloader.repository.database.downloadDao().insertPostMainItem(
                    (
                        PostMainDbModel(
                            post.postId.toString(),
                            post.captionString.toString(),
                            post.shortCode.toString(),
                            "",
                            post.fbReels == true,
                            post.onlyAudio == true
                        )
                    )
                )
                // firstOrNull() logs null when nothing is selected, so the item row is still
                // written.
                val post12 = post.postsList.filter { it.selected }
                println("PathCheckAudio storageFileName ${post12.firstOrNull()?.filePath}")
                // One timestamp fills both the numeric time field and, as a string, a text field
                // of the item.
                val publishTime = System.currentTimeMillis()
                // The content uri is resolved from filePath once and reused both as the stored uri
                // and for the size lookup.
                val imageUri = DownloadViewModel.getContentUriFromPath(
                   downloader.repository.context,
                    filePath,

                    )
                // post.platform!! throws for a null platform, and the catch below only prints it,
                // so no item row is written in that case.
                downloader.repository.database.downloadDao().insertItems(
                    arrayOf(
                        MainDownloadedItemDbModel(
                            post.platform!!,
                            publishTime,
                            100,
                            post.postId.toString(),
                            "ownerID",
                            publishTime.toString(),
                            "",
                            post.captionString,
                            imageUri.toString(),
                            "",
                            true,
                            false,
                            false,
                            false,
                            storageFileName = File(filePath).name,
                            storageSize = DownloadViewModel.getFileSize(
                                downloader.repository.context,
                                imageUri.toString()
                            )
                        )
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
