package app.ads

import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.hm.admanagerx.AdConfig
import com.hm.admanagerx.adsanalysis.AdAnalyticsTracker

/**
 * One banner placement: its AdView, the callbacks BannerAdLoadLambda gives it, and whether the
 * banner has loaded and is in a container.
 */
class BannerAdHolder(context: Application) {
    val context: Context = context
    lateinit var mAdConfigManager: AdPlacement
    lateinit var adConfig: AdConfig
    var adView: AdView? = null
    var adSize: AdSize? = null
    var onLoaded: androidx.lifecycle.g0_2<Any?>? = null
    var onError: androidx.lifecycle.g0_2<Any?>? = null
    var onClicked: androidx.lifecycle.g0_2<Any?>? = null
    var onImpression: androidx.lifecycle.g0_2<Any?>? = null
    var isLoaded = false
    var isShowing = false
    var refreshPending = false
    val analyticsTracker by lazy { AdAnalyticsTracker(this.context) }

    // Premium users and a remotely disabled placement get no request.
    fun checkAdState(): com.bumptech.glide.e_2 = when {
        AdLogger.isPremiumUser(context) -> PremiumUser
        !adConfig.isAdShow -> RemoteDisabled
        else -> ReadyToLoad
    }
}
