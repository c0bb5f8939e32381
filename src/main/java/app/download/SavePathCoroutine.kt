/*
 * Stores the saved path for a downloaded item, then stores as its file name the last segment of
 * the path resolved from that content URI, and finally calls onSaved(true) on the main thread.
 * path must not be null, or the !! throws before anything is written.
 */
package app.download

import android.net.Uri
import app.download2.MediaUriUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.MainDownloadedItemDbModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun DownloadViewModel.savePath(
    path: String?,
    item: MainDownloadedItemDbModel,
    onSaved: (Boolean) -> Unit
) {
    repository.database.mainDownloadedItemDao().savePath(
        path!!,
        item.id
    )
    // If the content URI resolves to "/storage/Movies/a.mp4" the file name is "a.mp4"; if it
    // resolves to null, the template stores the text "null".
    repository.database.mainDownloadedItemDao().updateFileName(
        "${MediaUriUtils.getPathFromContentUri(repository.context, Uri.parse(path))
            ?.substringAfterLast("/")}",
        item.id
    )
    // coroutineScope waits for its child, so savePath returns only after onSaved has run on Main.
    coroutineScope {
        launch(Dispatchers.Main) {
            onSaved(true)
        }
    }
}
