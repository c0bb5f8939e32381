/*
 * Removes the first selected post. It shows loading on the dialog, loads the model on IO, and
 * passes it to loadListCoroutine on IO. It then broadcasts the removed post ids and clears
 * loading, with an optional toast. Whether or not a model was found, it posts the item callback to
 * the main looper after 100 ms. When toast is set, it also dismisses the dialog and the fragment.
 */
package app.callback

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialogs.ConfirmDialog
import app.download4.AppUtils
import app.flow2.SuperLocalModelRunnable
import kotlinx.coroutines.Dispatchers
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.SuperLocalModel
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.withContext

suspend fun removePostTask(
    contactDialog: ConfirmDialog?,
    fragment: AdStateManager,
    toast: Boolean,
    itemCallback: (SuperLocalModel?) -> Unit
) {
    contactDialog?.setLoading(true)
    val superModel: SuperLocalModel? = loadLocalModelTask(
        fragment = fragment,
    )

    if (superModel != null) {
        // The IO dispatcher replaces the lifecycle scope's dispatcher for this block, and the
        // broadcast waits until it finishes.
        withContext(fragment.lifecycleScope.coroutineContext + Dispatchers.IO) {
            loadListCoroutine(superModel, fragment = fragment)
        }
        AppUtils.broadcastDeletedItems(
            context = fragment.requireContext(),
            postIds = AppUtils.collectPostIds(listOf(superModel))
        )

        // Loading is cleared only on this path, so with no model the dialog stays in its loading
        // state.
        contactDialog?.setLoading(false)
        if (toast)   Toast.makeText(fragment.context, fragment.resources.getString(R.string.postremoved), Toast.LENGTH_SHORT).show()
    }
    // The callback runs even when superModel is null, receiving that null through the runnable.
    Handler(Looper.getMainLooper()).postDelayed(
        SuperLocalModelRunnable(
            callback = itemCallback,
            superModel = superModel,
            1
        ), 100L
    )
    // Failures while dismissing are printed and otherwise ignored.
    if (toast) try {
        contactDialog?.dismiss()
        fragment.dismissAllowingStateLoss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
