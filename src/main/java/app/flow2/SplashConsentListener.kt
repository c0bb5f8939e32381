package app.flow2

import android.app.Activity
import android.util.Log
import app.download2.AppPrefs
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import threading.UiThreadRunner

/**
 * The splash's answer to a successful consent-information update: the consent form is loaded and
 * shown when one is required. Once it is dismissed (or none was needed) and ads may be requested,
 * "consentuser" is stored and the language native ad is requested, as PrivacyOptionsAction does.
 */
class SplashConsentListener(
    val activity: SplashActivity,
    val host: Activity
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(host) { formError ->
            UiThreadRunner.run(activity) {
                Log.e("TAG", "showGDPRScreen: " + formError?.message)
                if (activity.consentInformation?.canRequestAds() == true) {
                    AppPrefs(activity).putBoolean2("consentuser", true)
                    activity.loadLanguageNativeAd(true)
                }
            }
        }
    }
}
