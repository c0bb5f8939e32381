/*
 * Routes LiveData updates for the download service by type. Type 0 treats each value as a
 * DownloadProgress for ProgressExistsCoroutine, and any other type treats it as a map of process
 * id to short code for DownloadCompleteCheckTask, both on the IO dispatcher in the service's
 * lifecycle scope.
 */
package app.download.jobs

import androidx.lifecycle.Observer
import app.download.model.DownloadProgress
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class DownloadObserver(
    private val service: DownloadService,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The cast throws on null or on any other type, so a type 0 observer must only
                // watch progress values.
                val downloadProgress = value as DownloadProgress

                service.lifecycleScope.launch(Dispatchers.IO) {
                    (ProgressExistsCoroutine(downloadProgress, service, null) as suspend CoroutineScope.() -> Unit)(this)
                }
            }
            else -> {
                val it = value as MutableMap<Long, String>?
                if (it != null) {
                    service.lifecycleScope.launch(Dispatchers.IO) {
                        DownloadCompleteCheckTask(it, service).run()
                    }
                }
            }
        }
    }
}
