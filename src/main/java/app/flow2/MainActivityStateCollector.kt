/*
 * collectState receives the current skuDetailsFlow value first and then each change. It suspends
 * until the calling coroutine is cancelled, because collecting a StateFlow never finishes on its
 * own.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects the billing client's product map with the activity's collector (mode 1).
 */
class MainActivityStateCollector(
    private val activity: MainActivity
) {
    suspend fun collectState() {
        val job: StateFlow<Any?> = activity.billingViewModel.billingClient.skuDetailsFlow
        val collector: FlowCollector<Any?> =
            MainActivityFlowCollector(activity, 1)
        job.collect(collector)
    }
}
