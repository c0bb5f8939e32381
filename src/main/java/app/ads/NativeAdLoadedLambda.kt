/*
 * Handles a loaded native ad: it logs the event, fires the optional onLoaded callback, then has
 * the loader in holderRef show its ad in the container, so holderRef must be set by then.
 */
package app.ads

import android.util.Log
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class NativeAdLoadedLambda(
    private val onLoaded: (() -> Unit)?,
    private val holderRef: Ref.ObjectRef<NativeAdLoader>,
    private val container: FrameLayout?
) : (NativeAd) -> Unit {
    override fun invoke(it: NativeAd) {

        Log.e("MonetizationPlanTag", "onAdLoaded")
        onLoaded?.invoke()
        holderRef.element!!.showNativeAd(container)
    }
}
