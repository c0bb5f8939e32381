/*
 * Collects the splash activity's billing state flow through an ObservedListCollector of kind 0,
 * which launches subscription checks in the given scope.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import kotlinx.coroutines.CoroutineScope

// TYPE: COLLECTOR
class SplashFlowCollector(private val scope: CoroutineScope, private val activity: SplashActivity) {

    suspend fun invoke() {
        activity.billingViewModel.stateFlow.collect(ObservedListCollector(0, scope, activity))
    }
}
