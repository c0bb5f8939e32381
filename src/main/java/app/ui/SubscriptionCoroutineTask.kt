package app.ui

import androidx.lifecycle.ViewModelProvider
import app.download.BillingViewModel
import app.download2.AppPrefs
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The Settings "Payments and subscriptions" row's restore: asks the store for the current
 * subscriptions and stores "isSubscribed" from the answer (a non-empty list is subscribed).
 */
class SubscriptionCoroutineTask(val fragment: SettingsFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.activity ?: return
        val prefs = AppPrefs(activity)
        ViewModelProvider(activity)[BillingViewModel::class.java].billingClient.queryCurrentSubscriptions { list ->
            prefs.putBoolean2("isSubscribed", (list as List<*>?)?.isNotEmpty() == true)
        }
    }
}
