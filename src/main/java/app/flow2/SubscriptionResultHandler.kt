/*
 * Serves as a callback for SubscriptionActivity, with mode choosing the behaviour. Mode 0 records
 * a purchase-list result in prefs and then launches SubscriptionRedirectJob. Any other mode opens
 * MainActivity and closes the subscription screen.
 */
package app.flow2

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles purchase results and the return to [MainActivity] for [subscriptionActivity].
 */
class SubscriptionResultHandler(
    val subscriptionActivity: SubscriptionActivity,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // arg is taken as the purchase list. "OneTimePurchased" becomes true for a
                // non-empty list and false for an empty one. A null list makes !! throw
                // NullPointerException before anything is saved.
                val purchases: List<*>? = arg as List<*>?
                subscriptionActivity.prefs.putBoolean(
                    "OneTimePurchased", purchases?.isNotEmpty()!!
                )
                // The redirect job starts only after the flag is written, on the main dispatcher
                // of the activity's lifecycleScope.
                subscriptionActivity.lifecycleScope.launch(
                    Dispatchers.Main, block = SubscriptionRedirectJob(subscriptionActivity, null) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                // The cast throws when arg is not an Activity, and the value itself is not used.
                arg as Activity
                val intent: Intent = Intent(subscriptionActivity, MainActivity::class.java)
                // setFlags replaces any flags already on the intent before MainActivity starts,
                // and finish() then closes the subscription screen.
                intent.setFlags(32768)
                subscriptionActivity.startActivity(intent)
                subscriptionActivity.finish()
            }
        }
    }
}
