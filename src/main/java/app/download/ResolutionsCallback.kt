/*
 * Receives the resolution list and title found for a video and passes them, with the source list
 * and result callback, to MergeListsSuspend.
 */
package app.download

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResolutionsCallback(
    private val downloadManager: DownloadViewModel,
    private val scope: CoroutineScope,
    private val sourceList: ArrayList<*>,
    private val callback: (Any?, Any?) -> Unit
) {
    operator fun invoke(resolutions: ArrayList<*>, videoTitle: String?) {
        Log.d(downloadManager.logTag, "getVideoResolutionsFromPageSource: recevied1 : $videoTitle")
        // The merge is started on the main dispatcher in the caller's scope.
        scope.launch(Dispatchers.Main) {
            MergeListsSuspend(
                sourceList, resolutions, callback, videoTitle
            )
        }
    }
}
