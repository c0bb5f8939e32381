/*
 * Deletes one SuperLocalModel's local media. It wraps the model in a single-element list and hands
 * that list, the activity's DownloadViewModel and the activity to AppUtils.deleteLocalItems.
 * DeletePostCoroutine runs it on the IO dispatcher.
 */
package app.downloads.ui

import app.download.DownloadViewModel
import app.download4.AppUtils

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity

/**
 * Coroutine body for deleting post media locally.
 * Used within DeletePostCoroutine.
 */
class MediaLockCoroutine(
    private val model: SuperLocalModel,
    private val activity: DownloadedVideosActivity
) {
    suspend fun run() {
        val list = listOf(model)
        val vm = activity.viewModel.value as DownloadViewModel
        AppUtils.deleteLocalItems(list, vm, activity)
    }
}
