/*
 * Runs the Google User Messaging Platform consent step for MainActivity and records "consentuser"
 * in AppPrefs when ads may be requested. On the first call, while mainActivity.consentInformation
 * is null, it fetches and stores the ConsentInformation and reports its status to consentCallback.
 * It then requests an update, and on success shows the consent form when one is required. Later
 * calls instead run a PrivacyFormLauncherDirect through UiThreadRunner. This class only ever
 * writes the flag as true.
 */
package app.flow2

import android.app.Activity
import app.download2.AppPrefs
import threading.UiThreadRunner
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity

/**
 * Requests the consent information for [mainActivity] and stores whether ads may be requested.
 */
class ConsentSetupAction(
    val mainActivity: MainActivity,
    val consentCallback: (Any?) -> Unit
) : Function1<Any?, Unit> {

    /**
     * arg must be an Activity: it hosts the consent form and goes to the consent APIs, while
     * mainActivity holds the shared ConsentInformation and receives the preference writes. Any
     * exception, including a failed cast or a null canRequestAds result hitting !!, is printed and
     * ends the call.
     */
    override fun invoke(arg: Any?) {
        val activity: Activity = arg as Activity
        try {
            val currentInformation: ConsentInformation? = mainActivity.consentInformation
            // consentInformation serves as a first-run marker, because once it is set here, later
            // calls take the else branch.
            if (currentInformation == null) {
                val parameters: ConsentRequestParameters = ConsentRequestParameters.Builder()
                    .setAdMobAppId("ca-app-pub-0000000000000000~0000000000")
                    .setTagForUnderAgeOfConsent(false).build()
                val consentInformation =
                    UserMessagingPlatform.getConsentInformation(activity)
                mainActivity.consentInformation = consentInformation
                // The callback receives the status as known before the update request below has
                // run.
                consentCallback.invoke(consentInformation!!.consentStatus)
                mainActivity.consentInformation?.requestConsentInfoUpdate(
                    activity,
                    parameters,
                    ConsentInformation.OnConsentInfoUpdateSuccessListener {
                        // This runs only after a successful update. The form is shown only when
                        // the SDK reports it is required, and the listener then checks
                        // canRequestAds.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity
                        ) { _ ->
                            val canRequestAds =
                                mainActivity.consentInformation?.canRequestAds()
                            if (canRequestAds!!) {
                                AppPrefs(
                                    mainActivity
                                ).putBoolean("consentuser", true)
                            }
                        }
                    },
                    ConsentInformation.OnConsentInfoUpdateFailureListener { })
                // A failed update triggers nothing. The update request returns before its listener
                // runs, so this check sees the consent state already known at this point, such as
                // consent given in an earlier session.
                val canRequestAds = mainActivity.consentInformation
                    ?.canRequestAds()
                if (canRequestAds!!) {
                    AppPrefs(mainActivity).putBoolean(
                        "consentuser",
                        true
                    )
                }
            } else {
                // Later calls request no update and instead hand a PrivacyFormLauncherDirect for
                // both activities to UiThreadRunner.
                UiThreadRunner.runOnUi(
                    mainActivity, PrivacyFormLauncherDirect(
                        activity, mainActivity
                    )
                )
                val canRequestAds = mainActivity.consentInformation
                    ?.canRequestAds()
                if (canRequestAds!!) {
                    AppPrefs(mainActivity).putBoolean(
                        "consentuser",
                        true
                    )
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
