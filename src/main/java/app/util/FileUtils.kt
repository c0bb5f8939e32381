package app.util

import android.content.Context
import android.net.Uri
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel

/** The files of stored posts and stories (AppUtils.deleteLocalItems deletes them after their rows). */
object FileUtils {
    /** The file uri of each post content and story item. */
    fun toFilePaths(list: List<SuperLocalModel>): List<String> = list.flatMap {
        when (it) {
            is LocalPostModel -> it.postsList.map { content -> content.filePath.toString() }
            is LocalStoryModel -> it.superStoryItemList.map { item -> item.filePath.toString() }
            else -> emptyList()
        }
    }

    /** Deletes each file through the content resolver; one failure does not stop the others. */
    fun deleteFiles(context: Context, paths: List<String>) {
        for (path in paths) {
            try {
                context.contentResolver.delete(Uri.parse(path), null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
