package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects the events of the main view model with the activity's collector.
 */
class MainActivityStateCollector(
    private val activity: MainActivity
) {
    suspend fun collectState() {
        val job: StateFlow<Event> = activity.viewModel.value.billingClient.events
        val collector: FlowCollector<Event> =
            MainActivityFlowCollector(activity)
        // StateFlow.collect never completes on its own, so this suspends until the calling
        // coroutine is cancelled.
        job.collect(collector)
    }
}
