/*
 * Wraps one SuperLocalModel in a list and deletes it through AppUtils.deleteLocalItems, using the
 * dialog's database view model and context. Call it only while the fragment is attached, because
 * requireContext throws otherwise.
 */
package app.callback

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import app.download4.AppUtils

class LoadListCoroutine(private val model: SuperLocalModel, private val fragment: ExitConfirmDialog) {
    suspend operator fun invoke() {
        val files = listOf(model)
        AppUtils.deleteLocalItems(
            files,
            fragment.databaseViewModel.value,
            fragment.requireContext()
        )
    }
}
