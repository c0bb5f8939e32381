package app.network.exchange

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.analytics.FirebaseAnalytics
import di.AdPaidEventListener
import org.koin.core.context.GlobalContext

/**
 * Ad state flags and ad analytics shared by the ad loaders and screens.
 */
object AdErrorFactory {

    // Read by the app-open task: no app-open ad is shown while a full-screen ad is up
    private const val KEY_FULL_SCREEN_AD_SHOWING = "isInterAdShow"

    // The loaded app open ad reports its paid events with its unit id, type and placement.
    @JvmStatic
    fun addDebugProviderId(ad: AppOpenAd, adUnitId: String, adType: String, placement: String) {
        ad.setOnPaidEventListener(AdPaidEventListener(adUnitId, adType, placement, 0))
    }

    // A loaded native ad reports its paid events the same way.
    @JvmStatic
    fun trackNativeAd(ad: com.google.android.gms.ads.nativead.NativeAd, adUnitId: String, adType: String, placement: String) {
        ad.setOnPaidEventListener(AdPaidEventListener(adUnitId, adType, placement, 0))
    }

    @JvmStatic
    // Cancels a running download (a progress row's cancel button, one call per download id).
    fun removeDownload(downloadId: Long) = com.downloader.PRDownloader.cancel(downloadId.toInt())

    fun setFullScreenAdShowing(context: Context, showing: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(KEY_FULL_SCREEN_AD_SHOWING, showing).apply()
    }

    @JvmStatic
    fun setAdsEnabled(context: Context, showing: Boolean) = setFullScreenAdShowing(context, showing)

    @JvmStatic
    fun setActive(context: Context, showing: Boolean) = setFullScreenAdShowing(context, showing)

    @JvmStatic
    fun setFlag(context: Context, showing: Boolean) = setFullScreenAdShowing(context, showing)

    @JvmStatic
    fun initWindow(context: Context, showing: Boolean) = setFullScreenAdShowing(context, showing)

    /** Logs [event] under the Firebase event [screen]. */
    @JvmStatic
    fun logEvent(screen: String, event: String) {
        try {
            val analytics = GlobalContext.getOrNull()?.getOrNull<FirebaseAnalytics>() ?: return
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, event.replace(" ", "_"))
            analytics.logEvent(screen, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun logScreenEvent(screen: String, event: String) = logEvent(screen, event)
}
