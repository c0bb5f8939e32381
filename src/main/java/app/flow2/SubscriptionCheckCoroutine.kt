/*
 * Coroutine body for the splash screen's subscription check. It stores isSubscribed as true
 * exactly when the purchase list is non-empty, then asks the billing client for one-time purchases
 * with SplashCallback mode 7, so that query always follows the flag write. create copies the list
 * and activity into a new instance, and invoke runs that copy at once with a successful Unit
 * result.
 */
package app.flow2

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

class SubscriptionCheckCoroutine(
    val purchases: List<*>,
    val activity: SplashActivity,
    completion: kotlin.coroutines.Continuation<Any?>?
) : mc.i_2(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return SubscriptionCheckCoroutine(purchases, activity, completion as kotlin.coroutines.Continuation<Any?>)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as kotlinx.coroutines.CoroutineScope, continuation as kotlin.coroutines.Continuation<*>) as SubscriptionCheckCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resumption result before any state is written.
        result.getOrThrow()
        if (purchases.isNotEmpty()) {
            activity.tinyDb.putBoolean2("isSubscribed", true)
        } else {
            activity.tinyDb.putBoolean2("isSubscribed", false)
        }

        activity.billingViewModel.billingClient.queryOneTimePurchases(
            SplashCallback(activity, 7)
        )
        return Unit
    }
}
