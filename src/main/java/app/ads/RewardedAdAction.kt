package app.ads

import android.app.Activity
import androidx.lifecycle.g0_2
import app.download3.VideoQualityBottomSheet
import app.download4.logDebug
import app.util.BrowserHost
import app.ads.AdManager as AdStateManager

class RewardedAdAction(val kind: Int, val owner: Any?, val activity: Any?, val callback: Any?, val onDismiss: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(kind) {
            // Kinds 0 and 1 return Unit. (The other kinds, a DI scope's view-model lookup merged in
            // from the library, are built by nothing here and stay out.)
            0, 1 -> runAction()
            else -> null
        }
    }

    fun runAction() {
        when (kind) {
            0 -> {
                val manager = owner as RewardedAdManager
                val ad = manager.rewardedAd
                if (ad != null) {
                    val host = activity as BrowserHost
                    val onReward = callback as g0_2<Any?>?
                    ad.show(host) { rewardItem -> onReward?.j(rewardItem) }
                } else {
                    val onFailed = onDismiss as g0_2<Any?>?
                    // fails fast if the manager's config was never set
                    manager.adConfigManager.name
                    manager.adConfigManager.adConfig.adType
                    onFailed?.j(Unit)
                }
            }
            else -> {
                // Any kind other than 0 here expects a sheet, a placement, an Activity and a
                // dismiss function.
                val s = owner as VideoQualityBottomSheet
                s.adShown = true
                val adType = activity as AdPlacement
                AdStateManager.destroyInterstitial(adType)
                logDebug("MonetizationPlanTag", " ${adType.name} close activity: ${callback as Activity}")
                // The dismiss function runs last, after the interstitial for this placement is
                // destroyed.
                val t = onDismiss as () -> Unit
                t()
            }
        }
    }
}
