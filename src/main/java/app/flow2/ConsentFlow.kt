/*
 * Runs the splash consent step for the given activity. On first use it creates the consent
 * information, reports its status and requests an update. On later calls it posts the privacy
 * options step to the UI thread. In both branches, once ads may be requested, it saves a consent
 * flag and loads the language native ad, with a different argument in each branch. Any exception
 * is swallowed.
 */
package app.flow2

import android.app.Activity
import android.util.Log
import app.download2.AppPrefs
import threading.UiThreadRunner
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import app.flow2.PrivacyOptionsAction as SplashPrivacyAction

class ConsentFlow(
    val activity: SplashActivity,
    val callback: UnitLambda
) : (Activity) -> Unit {

    override fun invoke(act: Activity) {
        try {
            // This branch runs only while the splash activity holds no consent information. It
            // stores one right away, so a later call on the same activity takes the else branch.
            if (activity.consentInformation == null) {
                val params = ConsentRequestParameters.Builder()
                    .setAdMobAppId("ca-app-pub-0000000000000000~0000000000")
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                val consentInfo = UserMessagingPlatform.getConsentInformation(act)
                activity.consentInformation = consentInfo
                // The callback gets the status read before the update request below is made.
                callback.invoke(consentInfo.consentStatus)

                Log.e("abc", "abc-43 " + (activity.consentInformation!!.consentStatus == 2))

                activity.consentInformation?.requestConsentInfoUpdate(
                    act,
                    params,
                    SplashConsentListener(activity, act),
                    AdConsentListener(activity)
                )
                if (activity.consentInformation?.canRequestAds() == true) {
                    Log.e("TAG", "showGDPRScreen: 345343434  ")
                    AppPrefs(activity).putBoolean2("consentuser", true)
                    activity.loadLanguageNativeAd(false)
                }
            } else {
                Log.e("TAG", "showGDPRScreen: 43343343443  ")
                UiThreadRunner.withActivity(activity, SplashPrivacyAction(act, activity))
                if (activity.consentInformation?.canRequestAds() == true) {
                    AppPrefs(activity).putBoolean2("consentuser", true)
                    activity.loadLanguageNativeAd(true)
                }
            }
        } catch (e: Exception) {
        }
    }
}
