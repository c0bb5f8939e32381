/*
 * Runs once a post check returns a result. It closes checkingUrlDialog, removes retryRunnable from
 * the main handler and, when the model has posts, launches DelayedDialogLauncher on the main
 * dispatcher.
 */
package app.ui

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel
import home.AdFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun AdFragment.PostCheckCoroutine(localPostModel: LocalPostModel?) {
    checkingUrlDialog.dismiss()
    mainHandler.removeCallbacks(retryRunnable)
    try {
        val res = StringBuilder()
        res?.append("localPostModel?.postsList.size : ")
        res?.append(localPostModel?.postsList?.size)
        println(res.toString())
        if (!localPostModel?.postsList.isNullOrEmpty()) {
            // A null model or an empty posts list skips the launcher. Exceptions in this block are
            // dropped, and the loading flag below is set to true in every case.
            lifecycleScope.launch(Dispatchers.Main) {
                DelayedDialogLauncher(localPostModel, this@PostCheckCoroutine, null).invokeSuspend(Unit)
            }
        }
    } catch (unused: Exception) {
    }
    viewModel.state.loading.value = true
}
