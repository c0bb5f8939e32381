/*
 * Decides whether a download for a URL may start. It runs two lookups on the IO dispatcher, then
 * tells the caller through callback: true means the item is already saved or already in progress,
 * the screen was dismissed and a toast shown. False means it may proceed.
 */
package app.download

import android.app.Activity
import android.widget.Toast
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadStartCoroutine(
    inputUrl: String,
    viewModel: DownloadViewModel,
    activity: Activity,
    callback: (Boolean) -> Unit
) {
    val isItemExist = withContext(Dispatchers.IO) { app.download.ShortCodeExistsCoroutine(viewModel, inputUrl).run() }
    // The result is cast to Boolean, so any other return value throws a ClassCastException here.
    val isItemDownloading = withContext(Dispatchers.IO) { app.download.ProgressExistsSuspend(viewModel, inputUrl, null).invokeSuspend(Unit) as Boolean }

    println("processDownloadToStart shortCode: $inputUrl")
    println("processDownloadToStart isItemExist: $isItemExist")
    println("processDownloadToStart isItemDownloading: $isItemDownloading")

    // The existence check wins. If both flags are true, only the already-downloaded message is
    // shown.
    when {
        isItemExist -> {
            viewModel.dismissMainActivity(activity)
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.txt_already_downloaded),
                Toast.LENGTH_SHORT
            ).show()
            callback(true)
        }

        isItemDownloading -> {
            viewModel.dismissMainActivity(activity)
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.txt_item_already_downloaded),
                Toast.LENGTH_SHORT
            ).show()
            callback(true)
        }

        else -> callback(false)
    }
}
