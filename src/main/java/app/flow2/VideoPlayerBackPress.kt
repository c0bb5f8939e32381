/*
 * Handles back press in the video player. Mode 0 destroys the back-press interstitial and exits;
 * any other mode either exits or sends the user to the subscription screen.
 */
package app.flow2

import android.content.Intent
import app.ads.AdManager
import app.ads.AdPlacement
import app.download4.AppUtils
import app.download4.logDebug
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.VideoPlayerActivity
import network.NetworkUtils

class VideoPlayerBackPress(
    private val activity: VideoPlayerActivity,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        handleBackPress()
    }

    private fun handleBackPress() {
        val playerActivity = activity
        when (mode) {
            0 -> {
                AdManager.destroyInterstitial(AdPlacement.VIDEO_PLAYER_BP_AD)
                playerActivity.exitApp()
                return
            }
            else -> {
                logDebug("MonetizationPlanTag", "back press fun block")
                // both checks are always evaluated
                if (!NetworkUtils.isOnline(playerActivity.applicationContext) or AppUtils.isPremiumUser(playerActivity)) {
                    // Offline or premium users exit here without anything being recorded.
                    playerActivity.exitApp()
                    return
                }
                // The current time is stored under spsTimeOnFail and subscriptionOpened is set
                // before the subscription screen opens. finish removes the player, so back from
                // that screen does not return to it.
                playerActivity.lazyDelegate.value.putLong2("spsTimeOnFail", System.currentTimeMillis())
                playerActivity.getViewModel().repository.subscriptionOpened = true
                playerActivity.startActivity(Intent(playerActivity, SubscriptionActivity::class.java))
                playerActivity.finish()
            }
        }
    }
}
