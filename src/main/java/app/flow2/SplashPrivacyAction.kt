/*
 * Opens the privacy options form over the given activity with a consent listener for the splash
 * screen. It also posts a splash runnable to the main looper to run 500 ms later, whether or not
 * the form has closed by then.
 */
package app.flow2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.android.ump.UserMessagingPlatform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

class SplashPrivacyAction(
    val activity: Activity,
    val splashActivity: SplashActivity
) : (Activity) -> Unit {

    override fun invoke(it: Activity) {
        // Delayed handler
        Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(splashActivity, 1), 500)

        // Consent listener
        val consentListener = SplashConsentListener(splashActivity, 1)

        // Show consent form
        UserMessagingPlatform.showPrivacyOptionsForm(activity, consentListener)
    }
}
