/*
 * Sends named analytics events to Firebase Analytics through an instance injected from the global
 * Koin context on first use and then kept. Null event names are dropped, and any exception from
 * logging is caught and written to the debug log, so it does not reach the caller.
 */
package di

import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics

import app.events.EventLogger

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class FirebaseEventLogger : EventLogger(), KoinComponent {
    override fun getKoin(): Koin = GlobalContext.get()

    val firebaseAnalytics: FirebaseAnalytics by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    override fun logFirebaseEvent(eventName: String?, message: String) {
        val firebaseAnalytics: FirebaseAnalytics = firebaseAnalytics // Retrieve FirebaseAnalytics instance
        if (eventName != null) {
            try {
                val params = Bundle()
                // Spaces become underscores before the message is stored as the item name, so "Ad
                // shown" is sent as "Ad_shown".
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, message.replace(" ", "_"))
                firebaseAnalytics.logEvent(eventName, params)
            } catch (e: Exception) {
                Log.d("TAG", "sendFirebaseEvent:Exception " + e.message)
                e.printStackTrace()
            }
        }
    }

}
