/*
 * Adapts a no-argument callback into a one-argument event listener. callbackId sets the payload
 * type the event must carry: 6 needs InterstitialAd, 2 needs AdView, 11 needs RewardedAd, and any
 * other id needs Unit. A mismatch throws ClassCastException before the callback runs. Ids 9 and 10
 * also log before invoking.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.Unit

class CallbackAdapter(
    private val callback: (() -> Unit)?,
    private val callbackId: Int,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (callbackId) {
            6 -> {
                p1 as InterstitialAd
                callback?.invoke()
            }
            2 -> {
                p1 as AdView
                callback?.invoke()
            }
            11 -> {
                p1 as RewardedAd
                callback?.invoke()
            }
            else -> handleEvent(p1 as Unit)
        }
    }

    fun handleEvent(unit: Unit) {
        if (callbackId==9){
            Log.e("MonetizationPlanTag", "onAdImpression")

        }
        if (callbackId==10){
            Log.e("MonetizationPlanTag", "onAdRequestDenied")

        }
        callback?.invoke()
    }

}
