package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.context.GlobalContext

/**
 * Screen events for Firebase Analytics (the app's FirebaseAnalytics from Koin): the event is named
 * "<screen>_<action>".
 */
object AnalyticsLogger {
    fun logEvent(screen: String, action: String) {
        try {
            val analytics = GlobalContext.getOrNull()?.getOrNull<FirebaseAnalytics>() ?: return
            analytics.logEvent("${screen}_$action", Bundle())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
