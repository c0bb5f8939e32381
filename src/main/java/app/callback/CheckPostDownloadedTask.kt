/*
 * Reports whether a post's slides may be shown: a post not marked downloaded passes at once, while
 * a downloaded one passes only if every item's filePath exists.
 */
package app.callback

import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel

internal suspend fun checkPostDownloadedTask(
    post: LocalPostModel,
    fragment: AdStateManager
): Boolean {

    if (post.isDownloaded != true) return true

    // postsList must be non-null for a downloaded post, since the !! throws otherwise.
    val paths = post.postsList!!.map {  "${it.filePath}" }

   return AppUtils.allFilesExist(paths, fragment.requireContext())
}
