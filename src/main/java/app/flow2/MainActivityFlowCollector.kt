/*
 * Collects billing results for MainActivity, with mode choosing the shape of the emitted value.
 * Mode 0 takes a nullable list of subscription purchases and starts CheckSubscriptionsJob only
 * when the list is non-null. It always issues a fresh current-subscription query, which
 * MainActivityCallback mode 2 answers. Any other mode takes a map of one-time purchases and
 * forwards it to the view model only when it is non-empty.
 */
package app.flow2

import android.util.Log
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

class MainActivityFlowCollector(
    val activity: MainActivity,
    val mode: Int
) : kotlinx.coroutines.flow.FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val purchasedList = value as List<*>?

                if (purchasedList != null) {
                    // Starts the subscription check in the activity's lifecycle scope.
                    com.bumptech.glide.e_2.X(
                        com.bumptech.glide.c_2.a0(activity),
                        kotlinx.coroutines.Dispatchers.Main,
                        0,
                        CheckSubscriptionsJob(purchasedList, activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
                        2
                    )
                }

                activity.billingViewModel.billingClient.queryCurrentSubscriptions(
                    MainActivityCallback(activity, 2)
                )
            }
            else -> {
                // A null or non-Map value throws here, unlike mode 0, which accepts null.
                val purchases = value as Map<*, *>
                Log.d("BillingClient", "premiumOpsCheckValueOneTimePurchase:MAin " + purchases)
                if (!purchases.isEmpty()) {
                    activity.getViewModel().oneTimePurchases.i(purchases)
                }
            }
        }
    }
}
