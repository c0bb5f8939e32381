/*
 * Completion callback handed to the notifier. Calling it starts a coroutine on the IO dispatcher
 * in the service's lifecycle scope, which runs QueueEmptyCoroutine for type 0 and
 * QueueSizeLogCoroutine for every other type. That coroutine is cancelled if the lifecycle is
 * destroyed.
 */
package app.download.jobs

import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadCompletionCallback(
    private val service: DownloadService,
    private val type:Int
) : () -> Unit {

    override fun invoke() {
        invokeTask()
    }

    fun invokeTask(){
        when (type) {
            0 -> {
                service.lifecycleScope.launch(Dispatchers.IO) {
                    QueueEmptyCoroutine(service, null).invokeSuspend(Unit)
                }
            }
            else -> {
                service.lifecycleScope.launch(Dispatchers.IO) {
                    QueueSizeLogCoroutine(service, null).invokeSuspend(Unit)
                }
            }
        }
    }
}
