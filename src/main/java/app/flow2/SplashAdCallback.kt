/*
 * Dispatches splash-screen ad and startup events to the SplashActivity, with kind naming the
 * event. Kinds 0 to 4 follow the full-screen ad: loaded, failed, shown, and two dismissal paths.
 * Kind 5 starts the remote config fetch, and kinds 6 and above follow the banner ad. The
 * activity's loading, loaded and showing flags are shared state. A banner impression or denial
 * moves on only once the full-screen ad has either failed or loaded.
 */
package app.flow2

import app.ads.AdManager
import app.ads.AdPlacement
import app.billing.BillingCallbackHandler
import com.google.android.gms.tasks.OnCompleteListener
import app.download4.logDebug
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

class SplashAdCallback(val activity: SplashActivity, val kind: Int) : () -> Unit {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                logDebug(activity.logTag, "splash full screen loaded")
                activity.onFullScreenAdLoaded()
            }

            1 -> {
                // Loading is cleared before onFullScreenAdFailed runs, so that handler already
                // sees the final flag state.
                activity.isFullScreenLoading = false
                logDebug(activity.logTag, "splash full screen denied")
                activity.onFullScreenAdFailed()
            }

            2 -> {
                logDebug(activity.logTag, "splash full screen onAdShow")
                // Records in tinyDb that this interstitial has been shown, then moves the
                // activity's flags from loaded or loading to showing.
                activity.tinyDb.putBoolean2("ShouldShowSplashLangInterstitial", false)
                activity.isFullScreenLoaded = false
                activity.isFullScreenLoading = false
                activity.isFullScreenAdShowing = true
            }

            3 -> {
                activity.onFullScreenAdDismissed()
            }

            4 -> {
                logDebug(activity.logTag, "splash full screen funBlock")
                activity.onFullScreenAdDismissed()
            }

            5 -> {
                // Fetch and activate remote config with a one-hour minimum fetch interval
                val callback = SplashCallback(activity, 2)
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                // With 3600 seconds, a fetch within one hour of the last successful one is served
                // from the cached values.
                val settings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600L)
                    .build()
                remoteConfig.setConfigSettingsAsync(settings)
                // The completion result reaches a SplashCallback of kind 2 through
                // BillingCallbackHandler.
                remoteConfig.fetchAndActivate().addOnCompleteListener(BillingCallbackHandler(callback) as OnCompleteListener<Boolean>)
            }

            6 -> {
                activity.isBannerLoading = false
                logDebug(activity.logTag, "splash banner loaded")
                AdManager.showAd(AdPlacement.SPLASH_BANNER_REFRESH_AD, activity.binding?.fabFrame)
            }

            7 -> {
                logDebug(activity.logTag, "splash banner onAdClicked")
            }

            8 -> {
                activity.isBannerLoading = false
                // This uses a non-short-circuit or, so either flag is enough; for example,
                // failed=false with loaded=true still navigates.
                if (activity.fullScreenLoadAdFailed or activity.isFullScreenLoaded) {
                    logDebug(activity.logTag, " on splash banner onAdImpression navigate next")
                    activity.goToNextActivity2()
                }
                logDebug(activity.logTag, "splash banner onAdImpression")
            }

            else -> {
                activity.isBannerLoading = false
                logDebug(activity.logTag, "splash banner onAdRequestDenied")
                if (activity.fullScreenLoadAdFailed or activity.isFullScreenLoaded) {
                    logDebug(activity.logTag, " on splash banner onAdImpression navigate next")
                    activity.goToNextActivity2()
                }
            }
        }
    }
}
