/*
 * Runs one of several deferred actions, chosen by kind, when the object is invoked as a function.
 * Kinds 0 and 5 wrap a callback, kinds 1 and 2 show an app-open or interstitial ad or report that
 * none is loaded, and kind 4 finishes an ad shown from a VideoQualityBottomSheet. What owner,
 * activity and dialog hold depends on kind. They are cast without checks at invoke time, so a
 * value of the wrong type throws ClassCastException.
 */
package app.ads

import availability.AdAvailability
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.g0_2
import app.download3.VideoQualityBottomSheet
import app.download4.AppUtils
import app.download4.logDebug
import app.network.exchange.AdErrorFactory
import app.util.BrowserHost
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import app.ads.AdManager as AdStateManager

class AdActionLambda(val owner: Any?, val activity: Any?, val dialog: Any?, val kind: Int) : () -> Any? {
    /**
     * Puts the function in owner, the placement in activity and the sheet in dialog, which is the
     * layout that the final branch of runAction reads.
     */
    constructor(placement: Any?, sheet: VideoQualityBottomSheet, function: Function0<*>, kind: Int) : this(function, placement, sheet, kind)

    override fun invoke(): Any? {
        // Kinds 0, 1, 2, 4 and 5 run runAction and return Unit; any other kind returns null and
        // reads none of the stored values.
        return when(kind) {
            0, 1, 2, 4, 5 -> runAction()
            // Kinds 3 (the DI container's FirebaseAnalytics lookup) and 6 (certificate pinning)
            // are merged library kinds that nothing builds here.
            else -> null
        }
    }

    fun runAction() {
        when (kind) {
            // The callback runs first; then the host is marked inactive and the observer is
            // detached, so it gets no further lifecycle events from this host.
            0 -> {
                (owner as () -> Unit)()
                val t = activity as BrowserHost
                AdErrorFactory.setActive(t, false)
                t.lifecycle.removeObserver(dialog as AnimatorLifecycleObserver)
            }
            1 -> {
                val manager = owner as AppOpenAdManager
                val ad = manager.appOpenAd
                // When an ad is loaded it is shown on the activity; otherwise the config reads run
                // before onFailed, and a null onFailed is skipped. Kind 2 follows the same
                // pattern.
                if (ad != null) {
                    ad.show(activity as Activity)
                } else {
                    val onFailed = dialog as g0_2<Any?>?
                    // fails fast if the manager's config was never set
                    manager.adConfigManager.name
                    manager.adConfigManager.adConfig.adType
                    onFailed?.j(Unit)
                }
            }
            2 -> {
                val loader = owner as InterstitialAdLoader
                val ad2 = loader.interstitialAd
                if (ad2 != null) {
                    ad2.show(activity as BrowserHost)
                } else {
                    val onFailed = dialog as g0_2<Any?>?
                    // fails fast if the loader's config was never set
                    loader.adConfigManager.name
                    loader.adConfigManager.adConfig.adType
                    onFailed?.j(Unit)
                }
            }
            4 -> {
                val s = owner as VideoQualityBottomSheet
                // The sheet is dismissed before adShown is set, so the flag is true from then on
                // even though the sheet is already closing.
                s.dismiss(); s.adShown = true
                val adType = activity as AdPlacement
                val isAdLoaded = AdStateManager.canShowSplash(adType)
                // Zero clears every system UI visibility flag; the ?. chain skips this step when
                // the sheet is not attached to an activity.
                s.activity?.window?.decorView?.systemUiVisibility = 0
                logDebug("MonetizationPlanTag", "onAdShow: isAdLoaded:$isAdLoaded ${adType.name} onAdShow activity: ${s.hostContext}, ${(dialog as Activity)}")
            }
            else -> {
                logDebug("MonetizationPlanTag", " ${(activity as AdPlacement).name} funBlock")
                val s = dialog as VideoQualityBottomSheet
                val available = AdAvailability.isAvailable(s.hostContext)
                val host = s.hostContext
                // The and operator evaluates both sides, so isPremiumUser runs even when
                // isAvailable is false. Only available, non-premium users are sent to
                // SubscriptionActivity, and the owner callback runs afterwards in every case.
                if (available and !AppUtils.isPremiumUser(host)) {
                    s.dismiss()
                    val i = Intent(host, SubscriptionActivity::class.java)
                    i.putExtra("isFromMainScreen", true)
                    s.startActivity(i)
                }
                (owner as () -> Unit)()
            }
        }
    }
}
