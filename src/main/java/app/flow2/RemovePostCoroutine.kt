/*
 * Removes one downloaded post. Items whose platform id maps to WHATSAPP are removed through the
 * view model by short code. Others are reloaded on the IO dispatcher, then deleted with their
 * files, announced by post id and optionally confirmed by a toast. Only the non-WHATSAPP path
 * posts the callback, 100 ms later on the main thread, with the removed model or null; the early
 * return never calls it.
 */
package app.flow2

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.download4.AppUtils
import app.ui.dialog.ServiceFactory
import app.model.Platform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removePostCoroutine(activity: MainActivity, item : MainDownloadedItemDbModel,showToast: Boolean, callback : (SuperLocalModel?) -> Unit){
    if ( ServiceFactory.platformFromId(item.itemPlateform) == Platform.WHATSAPP) {
        activity.getViewModel().removeByShortCode(item.shortCode)
        return
    }

    // The lookup yields null when the item's rows are gone, which skips deletion and broadcast but
    // still reaches the callback below.
    val removedLocalModels: SuperLocalModel? = withContext(Dispatchers.IO) {
        val result = saveMainItem(activity,item)
        result
    }


    if (removedLocalModels != null) {
        // Deletion runs on IO with the activity's lifecycle-scope job in its context, so
        // cancelling that scope also cancels the deletion.
        withContext(activity.lifecycleScope.coroutineContext + Dispatchers.IO) {
            saveLocalModel(removedLocalModels,activity)
        }


        // Ids come from a one-element list holding only the model just deleted, so the broadcast
        // names just this post.
        val successfullyDeletedIds =  listOf(removedLocalModels).collectPostIds()


        activity.broadcastDeletedItems(successfullyDeletedIds)

        if(showToast){
            Toast.makeText(activity, activity.resources.getString(R.string.postremoved), Toast.LENGTH_SHORT ).show()
        }

    }

    // Posted on the main looper even when nothing was found, so the caller always learns the
    // outcome, receiving null in that case.
    Handler(Looper.getMainLooper()).postDelayed(SuperLocalModelRunnable(callback,removedLocalModels, 0), 100)

}

// The item's stored post or story, or null when its rows are gone.
private suspend fun saveMainItem(activity: MainActivity, item: MainDownloadedItemDbModel) =
    activity.getViewModel().repository.getSelectedDownloadedItems(listOf(item.id)).firstOrNull() as SuperLocalModel?

// Its rows and files go.
private suspend fun saveLocalModel(model: SuperLocalModel, activity: MainActivity) =
    AppUtils.deleteLocalItems(listOf(model), activity.getViewModel(), activity)

private fun List<SuperLocalModel>.collectPostIds() = AppUtils.collectPostIds(this)

private fun MainActivity.broadcastDeletedItems(postIds: List<String>) = AppUtils.broadcastDeletedItems(this, postIds)
