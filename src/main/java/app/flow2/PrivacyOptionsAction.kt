/*
 * Opens the consent privacy options form from the splash screen. It logs whether ads can be
 * requested, schedules SplashCallback mode 9 on the UI thread after 500 ms, and then shows the
 * form. When the form is dismissed and ads are allowed, it saves the "consentuser" flag and loads
 * the language native ad. Exceptions thrown during setup are silently swallowed.
 */
package app.flow2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.download2.AppPrefs
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

class PrivacyOptionsAction(
    private val parentActivity: Activity,
    private val splashActivity: SplashActivity
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        try {
            Log.e("abc", "abc-5 " + splashActivity.consentInformation?.canRequestAds())
            
            // This callback is posted before the form opens, so it runs after 500 ms whether or
            // not the form has been dismissed by then.
            Handler(Looper.getMainLooper()).postDelayed({
                threading.UiThreadRunner.run(splashActivity, SplashCallback(splashActivity, 9))
            }, 500L)

            UserMessagingPlatform.showPrivacyOptionsForm(
                parentActivity,
                ConsentForm.OnConsentFormDismissedListener { formError ->
                    threading.UiThreadRunner.run(splashActivity) {
                        Log.e("TAG", "showGDPRScreen: " + formError?.message)
                        // A null consentInformation makes !! throw here. This code runs later
                        // inside the dismiss callback, so the try around invoke does not catch it.
                        if (splashActivity.consentInformation?.canRequestAds()!!) {
                            AppPrefs(splashActivity).putBoolean2("consentuser", true)
                            splashActivity.loadLanguageNativeAd(true)
                        }
                    }
                })
        } catch (e: Exception) {}
    }
}
