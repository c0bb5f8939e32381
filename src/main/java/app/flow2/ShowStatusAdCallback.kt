/*
 * Hands control back to WhatsappStatusActivity by posting WhatsappStatusRunnable to the main
 * looper. The follow-up therefore runs on a later main-thread turn, even when this is invoked from
 * the main thread.
 */
package app.flow2

import android.os.Handler
import android.os.Looper
import app.ads.AdManager
import app.ads.AdPlacement
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import kotlin.jvm.internal.Lambda

class ShowStatusAdCallback(
    val activity: WhatsappStatusActivity,
    val mode: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        execute()
    }

    fun execute() {
        when (mode) {
            0 -> {
                // Only mode 0 destroys the interstitial before posting runnable mode 2. Other
                // modes post mode 3 and leave the interstitial alone.
                AdManager.destroyInterstitial(AdPlacement.STATUS_SAVER_BP_AD)
                val handler = Handler(Looper.getMainLooper())
                val runnable = WhatsappStatusRunnable(activity, 2)
                handler.post(runnable)
            }
            else -> {
                val handler = Handler(Looper.getMainLooper())
                val runnable = WhatsappStatusRunnable(activity, 3)
                handler.post(runnable)
            }
        }
    }
}
