/*
 * Wraps one SuperLocalModel in a single-element list and passes it to AppUtils.deleteLocalItems,
 * together with the activity's view model and the activity itself.
 */
package app.flow2

import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

suspend fun localModelSave(model: SuperLocalModel, activity: MainActivity) {
    val list = listOf(model)
    val appUtils = AppUtils
    val hostActivity = activity
    val viewModel = activity.getViewModel()
    appUtils.deleteLocalItems(list, viewModel, hostActivity)
}
