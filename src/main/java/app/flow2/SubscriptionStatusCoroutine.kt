/*
 * Stores whether any subscription is present as the isSubscribed preference. It then starts a new
 * billing client connection whose listener reports to a SubscriptionResultHandler of kind 0.
 */
package app.flow2

import app.download4.InAppBillingListener
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import app.flow2.SubscriptionResultHandler as ShareAction

fun subscriptionStatus(subscriptionList: List<*>, activity: SubscriptionActivity) {
    // An empty list writes false, so a prior true value is overwritten.
    if (subscriptionList.isNotEmpty()) {

        activity.prefsLazy.value.putBoolean2(
            "isSubscribed",
            true
        )

    } else {

        activity.prefsLazy.value.putBoolean2(
            "isSubscribed",
            false
        )

    }
    val mainActivity = SubscriptionActivity.mainActivity
    val billingManager = activity.billingViewModel().billingClient
    val callBackResult = ShareAction(
        activity, 0
    )
    val listener = InAppBillingListener(billingManager, true, callBackResult)
    billingManager.billingClient.startConnection(listener)
}
