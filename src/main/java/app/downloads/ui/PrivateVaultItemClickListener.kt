/*
 * Handles the actions in one vault item's popup menu, and every branch first dismisses the
 * activity's popupWindow. It then either reposts through showInterstitial with the extra loader,
 * moves just this item through selectItems, or builds a ConfirmDialog. That dialog's delete button
 * launches deleteVaultItem for the captured model. The model and the dialog are captured by the
 * button lambda, so the delete coroutine works on the same item after the popup is gone.
 */
package app.downloads.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity
import app.dialogs.ConfirmDialog
import app.dialogs.DialogButton
import app.ads.showInterstitial
import kotlinx.coroutines.launch

// type 0: repost, 1: move, else: ask before deleting the item
class PrivateVaultItemClickListener(private val activity: PrivateVaultActivity, private val modelItem: MainDownloadedItemDbModel, private val type:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{
                activity.popupWindow?.dismiss()

                showInterstitial(activity,modelItem, showExtraLoader =  true)
            }
            1->{
                activity.popupWindow?.dismiss()
                // Wrapping the single item in a list sends it through the same selectItems path
                // that a multi-item selection uses.
                activity.selectItems(listOf<MainDownloadedItemDbModel>(modelItem), false)
            }
            else->{
                activity.popupWindow?.dismiss()
                val model = modelItem
                val confirmDialog = ConfirmDialog(activity)
                confirmDialog.title =
                    activity.resources
                        .getString(R.string.delete_)

                confirmDialog.message = activity.resources.getString(R.string.delete_post_msg_new)
                confirmDialog.positiveText = activity.getString(R.string.delete)
                // listeners[0] holds the delete action; it starts a coroutine, so the click
                // returns at once while deleteVaultItem shows the dialog's loading state.
                confirmDialog.listeners[0] = DialogButton {
                    // lifecycleScope cancels this coroutine if the activity is destroyed before
                    // the delete finishes.
                    activity.lifecycleScope.launch {
                        deleteVaultItem(confirmDialog, activity, model)
                    }
                }
                // The other button only closes the dialog, and nothing is deleted.
                confirmDialog.listeners[1] = DialogButton { it.dismiss() }
                confirmDialog.show()
            }
        }
    }

}
