/*
 * Story counterpart of the post check: it returns true as soon as any item is not downloaded, so
 * file existence is tested only when every item is downloaded.
 */
package app.callback

import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalStoryModel

internal suspend fun checkStoryDownloadedTask(
    item: LocalStoryModel,
    fragment: AdStateManager
): Boolean {

    val allDownloaded = item.superStoryItemList.all { it.isDownloaded }
    if (!allDownloaded) return true

    val paths = item.superStoryItemList.map {  "${it.filePath}" }
    return AppUtils.allFilesExist(paths, fragment.requireContext())
}
