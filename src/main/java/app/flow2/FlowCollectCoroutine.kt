/*
 * Collects the billing view model's state flow into an ObservedListCollector built with 2, the
 * scope and the activity, suspending the caller while collection runs.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope

suspend fun flowCollect(scope: CoroutineScope, activity: SubscriptionActivity) {
    val mainActivity = SubscriptionActivity.mainActivity
    val guideFlow = activity.billingViewModel().stateFlow
    val collector = ObservedListCollector(
        2, scope, activity
    )
    guideFlow.collect(collector)
}
