/*
 * Runs one language settings step chosen by kind. Kind 0 shows a card and the language settings
 * native ad, kind 1 goes home, and any other kind navigates away.
 */
package app.flow2

import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.ads.AdManager
import app.ads.AdPlacement
import app.download4.show
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LanguageSettingsActivity

class LanguageSettingsAction(
    val activity: LanguageSettingsActivity,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val binding = activity.binding
                // Both views come from a nullable binding through nullable casts. A missing
                // binding therefore skips the card and passes a null container to the ad call.
                val card = binding?.taskExecutor as CardView?
                if (card != null) {
                    card.show()
                }
                AdManager.showNativeAd(
                    AdPlacement.LANGUAGE_SETTING_NATIVE_AD,
                    activity.binding?.name as FrameLayout?
                )
            }
            1 -> {
                activity.navigateToHome()
            }
            2 -> {
                activity.navigateAway()
            }
            else -> {
                activity.navigateAway()
            }
        }
    }
}
