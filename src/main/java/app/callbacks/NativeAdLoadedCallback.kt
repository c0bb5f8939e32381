package app.callbacks

import app.flow2.WhatsappStatusCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity

/**
 * The status saver's native ad has loaded (kind 3): the shown tab decides again, now with the ad
 * ready, whether it shows.
 */
class NativeAdLoadedCallback(val kind: Int, private val tabName: String, private val activity: WhatsappStatusActivity) : () -> Unit {
    override fun invoke() {
        WhatsappStatusCallback(activity, 0).checkNativeShowHide(tabName)
    }
}
