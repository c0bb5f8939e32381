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

    /** Whether the app [packageName] is installed (the status saver reads its folder directly then). */
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        org.koin.core.context.GlobalContext.get().get<Context>().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun isInstalled(packageName: String): Boolean = isAppInstalled(packageName)

    @JvmStatic
    fun isAvailable(packageName: String): Boolean = isAppInstalled(packageName)
}
