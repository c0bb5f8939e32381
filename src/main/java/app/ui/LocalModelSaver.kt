/*
 * Wraps one local model in a single-item list and passes it, with the owner's view model and
 * context, to AppUtils.deleteLocalItems from a suspend function.
 */
package app.ui

import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel

class LocalModelSaver(
    private val localModel: SuperLocalModel,
    private val owner: DownloadedVideosFragment
) {
    suspend fun save() {
        val modelList = listOf(localModel)
        val appUtils = AppUtils
        val viewModel = owner.getViewModel()
        val context = owner.requireContext()
        appUtils.deleteLocalItems(modelList, viewModel, context)
    }
}
