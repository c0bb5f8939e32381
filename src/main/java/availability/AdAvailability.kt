package availability

import android.content.Context
import app.ads.isNetworkAvailable

/**
 * Whether ads may be requested now: they need a working network. Premium is checked by the
 * callers (AppUtils.isPremiumUser).
 */
object AdAvailability {

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = context?.isNetworkAvailable() ?: false

    @JvmStatic
    fun canShowAds(context: Context?): Boolean = isAvailable(context)

    @JvmStatic
    fun isInternetAvailable(context: Context?): Boolean = isAvailable(context)
}
