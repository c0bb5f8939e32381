/*
 * Fills in each item of a post for saving by setting its storage file name, directory path and
 * quality size, then calls callback once. A null sheet context returns without calling callback. A
 * null post or item list calls callback at once. Items are handled in order, and each size lookup
 * in withContext finishes before the next item starts, so callback runs only after every item is
 * filled in.
 */
package app.download3

import android.content.Context
import app.model.Platform
import mappers.PlatformFromId
import app.download4.AppUtils
import kotlinx.coroutines.Dispatchers
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.PostContentModel
import d8.b_2
import kotlinx.coroutines.withContext

suspend fun QualitySelectionSheet.saveMedia(
    post: LocalPostModel?,
    callback: () -> Unit
) {
    val context: Context? = this.context
    if (context == null) return

    val postsList: List<PostContentModel>? = post?.postsList
    if (post == null || postsList == null) {
        callback.invoke()
        return
    }

    postsList.forEachIndexed { index: Int, media: PostContentModel ->
        var fileName: String = ""
        var directoryPath: String = AppUtils.getDownloadDir(context).absolutePath.toString()

        // A null platform makes the let yield null, which is not INSTAGRAM, so the name stays
        // empty. Only Instagram items get a name, with the index right after the timestamp: index
        // 2 of an image gives Instagram_<millis>2.jpg.
        fileName = if (post.platform?.let { PlatformFromId(it.toInt()) } != Platform.INSTAGRAM) {
            ""
        } else {
            println("QualitySelected whilesetting---: ${media.isVideo}")
            if (!media.isVideo) {
                "Instagram_${System.currentTimeMillis()}$index.jpg"
            } else {
                "Instagram_${System.currentTimeMillis()}$index.mp4"
            }

        }

        if (!media.isVideo && post.platform?.let { PlatformFromId(it.toInt()) } != Platform.FACEBOOK) {
            directoryPath = AppUtils.getDownloadDir(context).absolutePath
        }

        println("QualitySelected whilesetting: $fileName")
        media.storageFileName = fileName
        media.directoryPath = directoryPath
        var element: String = ""
        // The image URL is used first. The video URL is used only when imageUrl is empty.
        if (media.imageUrl.isEmpty()) {
            element = media.videoUrl.toString()
        } else {
            element = media.imageUrl.toString()
        }

        // Looks up the media size on another dispatcher and stores it as the quality label
        withContext(Dispatchers.IO) {
            val size = b_2.z(element)
            val qualitySize = b_2.w(size)
            media.qualitySize = qualitySize
        }
    }
    callback.invoke()
}
