/*
 * Broadcast receiver for the download service whose behaviour is fixed by its type. Type 0 reads a
 * delete index and starts ReadQueueCoroutine, and any other type reads a notification id and
 * starts QueueLoadCoroutine. Both run on the IO dispatcher in the service's lifecycle scope, so
 * onReceive returns at once.
 */
package app.download.jobs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.services.DownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadReceiver(
    private val service: DownloadService,
    private val type: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            0 -> {
                if (context != null) {
                    // Bundle.getInt returns 0 for a missing key, so index is null only when the
                    // intent or its extras are null.
                    val index = intent?.extras?.getInt("DeleteIndex")

                    if (index != null) {
                        service.lifecycleScope.launch(Dispatchers.IO) {
                            (ReadQueueCoroutine(service, index, null) as suspend CoroutineScope.() -> Unit)(this)
                        }
                    }
                }
            }
            else -> {
                // A null intent throws here, and a missing extra gives id 0.
                val notificationId = intent!!.getIntExtra("notificationId", 0)
                Log.d("TAG", "onReceiveCalled  notificationId: $notificationId")

                service.lifecycleScope.launch(Dispatchers.IO) {
                    (QueueLoadCoroutine(service, notificationId, null) as suspend CoroutineScope.() -> Unit)(this)
                }
            }
        }
    }

}
