/*
 * Deletes one private-vault item after the user confirms it. It loads the stored item for the
 * model's id on the IO dispatcher and deletes it through AppUtils. It then broadcasts the item's
 * post ids, clears the dialog's loading state, shows a toast and closes the dialog. The dialog and
 * toast steps run on the caller's dispatcher, so the caller launches this from the activity's
 * lifecycleScope.
 */
package app.downloads.ui

import android.widget.Toast
import app.dialogs.ConfirmDialog
import app.download4.AppUtils
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteVaultItem(confirmDialog: ConfirmDialog, activity: PrivateVaultActivity, model: MainDownloadedItemDbModel){
            confirmDialog.setLoading(true)
            val itemsToDelete = withContext(Dispatchers.IO) {
                // first() takes the single match for the one id requested; with no match it
                // throws, and none of the steps below run.
                activity.viewModel.repository.getSelectedDownloadedItems(listOf(model.id))
                    .first() as SuperLocalModel
            }

            // The context merges lifecycleScope's elements with Dispatchers.IO, which overrides
            // the dispatcher, so the file and record deletion runs on an IO thread.
            withContext(
                activity.lifecycleScope.coroutineContext + Dispatchers.IO
            ) {
                AppUtils.deleteLocalItems(
                    listOf(itemsToDelete),
                    activity.viewModel,
                    activity
                )
            }
            // Post ids are taken from the same loaded item, so the broadcast names exactly what
            // was just deleted.
            val postIds = AppUtils.collectPostIds(listOf(itemsToDelete))
            AppUtils.broadcastDeletedItems(activity, postIds)
            confirmDialog.setLoading(false)
            Toast.makeText(
                activity,
                activity.resources
                    .getString(R.string.postdeleted),
                Toast.LENGTH_SHORT
            ).show()
            // Any exception from dismiss is swallowed, so a dialog whose window is already gone
            // cannot crash the flow after the delete has finished.
            try {
                confirmDialog.dismiss()
            } catch (ignored: java.lang.Exception) {
            }

}
