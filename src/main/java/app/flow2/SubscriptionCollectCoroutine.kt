/*
 * Collects the billing client's product details flow into an ObservedListCollector bound to the
 * subscription screen. collect suspends, so invoke returns only when the flow completes or the
 * calling coroutine is cancelled.
 */
package app.flow2

import app.binding.SubscriptionBinding
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity

class SubscriptionCollectCoroutine(
    val activity: SubscriptionActivity,
    val binding: SubscriptionBinding
) {
    suspend operator fun invoke() {
        activity.billingViewModel().billingClient.skuDetailsFlow.collect(
            ObservedListCollector(
                1,
                activity,
                binding
            )
        )
    }
}
