/*
 * Collects the activity's billing view model state flow, handing each emitted value to a
 * MainActivityFlowCollector of kind 0.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

// TYPE: COLLECTOR
class MainActivityFlowCollector2(private val activity: MainActivity) {

    suspend fun invoke() {
        activity.billingViewModel.stateFlow.collect(MainActivityFlowCollector(activity, 0))
    }
}
