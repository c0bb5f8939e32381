package app.ads

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g0_2
import app.download2.AppPrefs
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.context.GlobalContext

/**
 * Logs of the ad loaders: log lines, ad events and paid (revenue) events to Firebase Analytics.
 */
object AdLogger {

    private fun analytics(): FirebaseAnalytics? = try {
        GlobalContext.getOrNull()?.getOrNull<FirebaseAnalytics>()
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun logError(message: String, tag: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun logTagged(message: String, tag: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun logMessage(message: String) {
        Log.e("-->", message)
    }

    @JvmStatic
    fun logDebug(context: Context, message: String) {
        Log.d(context.javaClass.simpleName, message)
    }

    /** Logs the ad event [name] (placement_type_event). */
    @JvmStatic
    fun logEvent(context: Context, name: String) {
        try {
            analytics()?.logEvent(name, Bundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Logs an ad's paid event as Firebase's ad_impression with its value. */
    @JvmStatic
    fun logPaidEvent(admobId: String, adType: String, placement: String, adValue: AdValue) {
        try {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "admob")
            params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, admobId)
            params.putString(FirebaseAnalytics.Param.AD_FORMAT, adType)
            params.putString("placement", placement)
            params.putDouble(FirebaseAnalytics.Param.VALUE, adValue.valueMicros / 1_000_000.0)
            params.putString(FirebaseAnalytics.Param.CURRENCY, adValue.currencyCode)
            analytics()?.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The app's premium check, as app.download4.AppUtils.isPremiumUser makes it. */
    @JvmStatic
    fun isPremiumUser(context: Context): Boolean {
        val prefs = AppPrefs(context).prefs!!
        return prefs.getBoolean("OneTimePurchased", false) || prefs.getBoolean("isSubscribed", false)
    }

    /** The ad unit id of a config: a string resource id or the id itself. */
    @JvmStatic
    fun getAdUnitId(context: Context, adId: Any?): String = context.resolveAdId(adId ?: "")

    /** A live event that runs [observer] for each value while [owner] is active. */
    @JvmStatic
    fun observeEvent(owner: LifecycleOwner, observer: (Any?) -> Any?): g0_2<Any?> {
        val event = g0_2<Any?>()
        event.observe(owner) { observer(it) }
        return event
    }
}
