package vungle

import android.content.Context
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.MobileAds
import com.vungle.ads.InitializationListener
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleError
import com.vungle.ads.VunglePrivacySettings
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

public class VungleSdkInitializer : InitializationListener {

init {
    VungleAds.setIntegrationName(VungleAds.WrapperFramework.admob, "7.1.0.0".replace('.', '_'))
}

    /**
     * Listeners waiting on the single in-flight init; emptied after each success or error
     * callback.
     */
    val pendingListeners: ArrayList<GuideButtonClickListener> = ArrayList()
    val initializing: AtomicBoolean = AtomicBoolean(false)

    fun initialize(appId: String, context: Context, listener: GuideButtonClickListener) {
        // If the SDK has already been successfully initialized, call onInitializeSuccess and
        // return immediately.
        if (VungleAds.isInitialized()) {
            listener.onInitializeSuccess()
            return
        }

        // Otherwise, if initialize has already been called, don't call again. Just add the
        // listener for future notification.
        if (initializing.getAndSet(true)) {
            pendingListeners.add(listener)
            return
        }

        // If we have not yet initialized, we need to initialize.
        // Ensure Vungle SDK's COPPA setting is aligned with AdMob's childDirectedTreatment setting.
        applyCoppaStatus(MobileAds.getRequestConfiguration().tagForChildDirectedTreatment)

        // The listener that started init is queued too, before init can answer, so it gets the
        // same callback as later callers.
        pendingListeners.add(listener)
        VungleAds.init(context, appId, this)
    }

    override fun onError(throwable: VungleError) {
        val error = VungleMediationAdapter.getAdError(throwable)
        val it: Iterator<GuideButtonClickListener> = pendingListeners.iterator()
        while (it.hasNext()) {
            val listener = it.next()
            listener.onInitializeError(error)
        }
        pendingListeners.clear()
        // Clearing the flag after an error lets a later initialize call retry from scratch.
        initializing.set(false)
    }

    override fun onSuccess() {
        val it: Iterator<GuideButtonClickListener> = pendingListeners.iterator()
        while (it.hasNext()) {
            val listener = it.next()
            listener.onInitializeSuccess()
        }
        pendingListeners.clear()
        // Once init succeeds, later calls take the isInitialized path and never reach the queue.
        initializing.set(false)
    }

    public companion object {
        @JvmField
        val instance: VungleSdkInitializer = VungleSdkInitializer()

        // AdMob tag: 0 = not child-directed, 1 = child-directed; anything else leaves COPPA untouched.
        @JvmStatic
        public fun applyCoppaStatus(tag: Int) {
            when (tag) {
                0 -> {
                    VunglePrivacySettings.setCOPPAStatus(false)
                }
                1 -> {
                    VunglePrivacySettings.setCOPPAStatus(true)
                }
                else -> {}
            }
        }
    }
}
