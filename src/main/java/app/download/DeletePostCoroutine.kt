/*
 * Removes the downloaded post whose display image path matches, logging the path before the
 * suspending DAO call.
 */
package app.download

import android.util.Log

suspend fun DownloadViewModel.deletePostByDisplayImagePath(displayImagePath: String) {
    Log.d(logTag, "deletePostByDisplayImagePath: $displayImagePath")
    repository.database.mainDownloadedItemDao().deletePostByDisplayImagePath(displayImagePath)
}
