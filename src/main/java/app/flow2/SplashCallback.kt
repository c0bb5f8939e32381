/*
 * Turns one callback class into many splash-screen handlers: the mode given at construction
 * decides both how invoke casts its argument and which branch runs. Modes 0 and 3 take an error
 * string, mode 2 a Boolean sent when remote config completes, mode 7 a purchase list, mode 8
 * remote ad settings, and every other mode an Activity. Mode 2 drives the main sequence: it
 * requests or shows the splash banner, then picks a full-screen placement from the remote
 * experiment config and stores it in activity.adConfig, which mode 1 later reads to show the
 * splash ad. Control goes back to the activity through scheduleForward, goToNextActivity2,
 * navigateNext2 and openMainActivity.
 */
package app.flow2

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import app.actions.GuideButtonClickListener as ActionHandler
import app.ads.AdManager
import app.ads.AdPlacement
import app.download2.AppPrefs
import app.download4.AppUtils
import app.download4.hide
import app.download4.logDebug
import com.airbnb.lottie.LottieAnimationView
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase.RemoteAdSettings
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LanguageSettingsActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.isNetworkAvailable
import kotlinx.coroutines.CoroutineScope
import threading.UiThreadRunner

/**
 * Holds no state beyond activity and mode; several instances with different modes are made per
 * flow, such as the banner failure listener built with mode 3 inside invoke.
 */
class SplashCallback(
    private val activity: SplashActivity,
    private val mode: Int
) : (Any?) -> Unit {

    // ✅ For RemoteAdSettings
    fun onRemoteSettings(remote: RemoteAdSettings?) {
        // Only logs the settings; a null value is logged as null.
        Log.e("CHECK_REMOTE", "onCreateFunction: $remote")
    }

    // ✅ For Activity
    fun onActivityReady(it: Activity) {
        // Selects on the constructor's mode; the activity argument is used only by mode 1, for its
        // window.
        when (mode) {
            1 -> {
                // Setting systemUiVisibility to 0 clears any fullscreen or hide-navigation flags
                // before the splash ad is shown; a missing window makes this a no-op.
                val decorView = it.window?.decorView
                decorView?.systemUiVisibility = 0
                // adConfig is set by the mode 2 path in invoke; if that path chose no placement it
                // is null and no ad is shown here. The impression, dismissal and failure listeners
                // are SplashAdCallback with modes 2, 3 and 4.
                activity.adConfig?.let { adManagerConfig ->
                    AdManager.showSplashAd(activity, adManagerConfig,
                        onImpression = SplashAdCallback(activity, 2),
                        onDismissed = SplashAdCallback(activity, 3),
                        onFailed = SplashAdCallback(activity, 4),
                    )
                }
            }
            4 -> {
                try {
                    // Offline forwards with step 3 after 250 ms. Online shows the progress bar,
                    // then premium users forward with step 4, and step 5 is scheduled if any of
                    // the four splash full-screen placements is still loading; the two checks are
                    // independent of each other.
                    if (!activity.isNetworkAvailable()) {
                        activity.scheduleForward(3, 250L)
                    } else {
                        // If the layout has no progressView this throws, and the catch below drops
                        // the rest of this branch.
                        activity.findViewById<ProgressBar>(R.id.progressView).visibility = View.VISIBLE
                        if (AppUtils.isPremiumUser(activity)) {
                            activity.scheduleForward(4, 500L)
                        }
                        if (AdManager.isInterstitialLoading(AdPlacement.SPLASH_FirstInterstitial) ||
                            AdManager.isAppOpenLoading(AdPlacement.SPLASH_FirstOpenApp) ||
                            AdManager.isInterstitialLoading(AdPlacement.SPLASH_ReturningInterstitial) ||
                            AdManager.isAppOpenLoading(AdPlacement.SPLASH_ReturningOpenApp)
                        ) {
                            activity.scheduleForward(5, 500L)
                        }
                    }
                } catch (e: Exception) {
                    // errors here are ignored
                }
            }
            5 -> {
                // A native ad already held by the repository leads to the language settings
                // screen, and finishing the splash keeps back from returning to it; without one
                // the main activity opens. Mode 6 does the same with other log text.
                val ad = activity.viewModel.repository.nativeAd
                if (ad != null) {
                    logDebug(activity.logTag, "navigateNext() -> 4")
                    activity.startActivity(Intent(activity, LanguageSettingsActivity::class.java))
                    activity.finish()
                } else {
                    logDebug(activity.logTag, "navigateNext() -> 4 ELSE")
                    activity.openMainActivity()
                }
            }
            6 -> {
                val ad = activity.viewModel.repository.nativeAd
                if (ad != null) {
                    logDebug(activity.logTag, "navigateNext() -> 41")
                    activity.startActivity(Intent(activity, LanguageSettingsActivity::class.java))
                    activity.finish()
                } else {
                    logDebug(activity.logTag, "navigateNext() -> 41 ELSE")
                    activity.openMainActivity()
                }
            }
            // A Lottie speed of 1000 makes the splash animation reach its end almost at once; mode
            // 9 and any unlisted mode do the same.
            9 -> {
                (activity.binding?.iconImage as LottieAnimationView?)?.speed = 1000f
            }
            else -> {
                (activity.binding?.iconImage as LottieAnimationView?)?.speed = 1000f
            }
        }
    }

    // ✅ For String errors
    fun onBannerFailed(errorMessage: String) {
        // Mode 0 reports a full-screen load failure, and clearing isFullScreenLoading first lets
        // the mode 2 path start a new request later. Every other mode is treated as a banner
        // failure; invoke routes mode 3 here.
        when (mode) {
            0 -> {
                activity.isFullScreenLoading = false
                activity.onFullScreenAdFailed()
            }
            else -> {
                activity.isBannerLoading = false
                logDebug(activity.logTag, "splash banner failed")
                // The banner slot is hidden, and the activity moves on only once the full-screen
                // ad has either failed or loaded, so a banner failure never skips a full-screen
                // load that is still pending.
                activity.binding?.fabFrame?.hide()
                if (activity.fullScreenLoadAdFailed || activity.isFullScreenLoaded) {
                    logDebug(activity.logTag, " on splash banner onAdImpression navigate next")
                    activity.goToNextActivity2()
                }
            }
        }
    }

    /**
     * The casts depend on the caller passing the type this mode expects; any other type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when(mode){
            0->{
                onBannerFailed(value as String)
            }
            1->{
                onActivityReady(value as Activity)
            }
            2->{
                val callSuccess = value as Boolean
                val tag = "REMOTE_CONFIG"
                Log.d(tag, "Complete")
                // A banner is requested only when online, for non-premium users, while fabFrame is
                // still GONE (no banner shown yet) and the placement is enabled remotely. A banner
                // that is already loaded is shown instead of being loaded again.
                if (activity.isNetworkAvailable()) {
                    if (!AppUtils.isPremiumUser(activity)) {
                        if (activity.binding?.fabFrame?.visibility == View.GONE) {
                            val adType = AdPlacement.SPLASH_BANNER_REFRESH_AD
                            if (adType.adConfig.isAdShow) {
                                if (!AdManager.isAdLoaded(adType)) {
                                    logDebug(activity.logTag, "splash banner requested")
                                    // isBannerLoading is set before the request; the failure
                                    // listener SplashCallback(activity, 3) reaches onBannerFailed,
                                    // which clears it again.
                                    activity.isBannerLoading = true
                                    AdManager.loadBanner(
                                        activity,
                                        adType,
                                        activity.binding?.fabFrame,
                                        SplashAdCallback(activity, 6),
                                        SplashCallback(activity, 3),
                                        SplashAdCallback(activity, 7),
                                        SplashAdCallback(activity, 8),
                                        SplashAdCallback(activity, 9),
                                    )
                                } else {
                                    logDebug(activity.logTag, "splash banner loaded")
                                    AdManager.showAd(adType, activity.binding?.fabFrame)
                                }
                            }
                        }
                    }
                }
                logDebug(activity.logTag, "requestNewInterstitial")
                // Premium users skip the full-screen ad and forward with step 8 after one second;
                // non-premium users start a new selection only when no full-screen load is already
                // in progress.
                if (activity.isNetworkAvailable()) {
                    if (AppUtils.isPremiumUser(activity)) {
                        activity.scheduleForward(8, 1000L)
                    } else {
                        if (!activity.isFullScreenLoading) {
                            val splashFullScreenForegroundAdConfig =
                                AdPlacement.SPLASH_AD_EXPERIMENT.adConfig.fetchAdConfigFromRemote("SPLASH_AD_EXPERIMENT")
                            logDebug(
                                activity.logTag,
                                "getExpectedAdManagerConfig remoteValue:$splashFullScreenForegroundAdConfig"
                            )
                            // A missing remote config, or one with isAdShow false, gives null and
                            // falls through to navigateNext2 below. Otherwise userType and adType
                            // pick a placement, and the stored FirstTimeDisplayedNew flag picks
                            // its first-run or returning variant. Example: userType 2 with adType
                            // 1 gives SPLASH_FirstOpenApp while the flag is false and
                            // SPLASH_ReturningOpenApp once it is true; userType 0 with adType 0
                            // gives SPLASH_FirstInterstitial, then SPLASH_ReturningInterstitial.
                            val adManagerConfig =
                                splashFullScreenForegroundAdConfig?.takeIf { it.isAdShow }
                                    ?.let { remoteValue ->
                                        Log.e(
                                            "CHECK_REMOTE_VALUES",
                                            "remoteValue.userType : ${remoteValue.userType}"
                                        )
                                        Log.e(
                                            "CHECK_REMOTE_VALUES",
                                            "remoteValue.adType : ${remoteValue.adType}"
                                        )

                                        when {
                                            remoteValue.userType == 0 && remoteValue.adType == 0 -> {
                                                if (AppPrefs.getBoolean(activity.tinyDb, "FirstTimeDisplayedNew")) {
                                                    AdPlacement.SPLASH_ReturningInterstitial
                                                } else {
                                                    AdPlacement.SPLASH_FirstInterstitial
                                                }
                                            }

                                            remoteValue.userType == 0 && remoteValue.adType == 1 -> {
                                                if (AppPrefs.getBoolean(activity.tinyDb, "FirstTimeDisplayedNew")) {
                                                    AdPlacement.SPLASH_ReturningInterstitial
                                                } else {
                                                    AdPlacement.SPLASH_FirstOpenApp
                                                }
                                            }

                                            remoteValue.userType == 1 && remoteValue.adType == 1 -> {
                                                if (AppPrefs.getBoolean(activity.tinyDb, "FirstTimeDisplayedNew")) {
                                                    AdPlacement.SPLASH_ReturningOpenApp
                                                } else {
                                                    AdPlacement.SPLASH_FirstInterstitial
                                                }
                                            }

                                            remoteValue.userType == 1 && remoteValue.adType == 0 -> {
                                                if (AppPrefs.getBoolean(activity.tinyDb, "FirstTimeDisplayedNew")) {
                                                    AdPlacement.SPLASH_ReturningInterstitial
                                                } else {
                                                    AdPlacement.SPLASH_FirstInterstitial
                                                }
                                            }

                                            remoteValue.userType == 2 && remoteValue.adType == 0 -> {
                                                if (AppPrefs.getBoolean(activity.tinyDb, "FirstTimeDisplayedNew")) {
                                                    AdPlacement.SPLASH_ReturningInterstitial
                                                } else {
                                                    AdPlacement.SPLASH_FirstInterstitial
                                                }
                                            }

                                            remoteValue.userType == 2 && remoteValue.adType == 1 -> {
                                                if (AppPrefs.getBoolean(activity.tinyDb, "FirstTimeDisplayedNew")) {
                                                    AdPlacement.SPLASH_ReturningOpenApp
                                                } else {
                                                    AdPlacement.SPLASH_FirstOpenApp
                                                }
                                            }

                                            else -> {
                                                if (AppPrefs.getBoolean(activity.tinyDb, "FirstTimeDisplayedNew")) {
                                                    AdPlacement.SPLASH_FirstInterstitial
                                                } else {
                                                    AdPlacement.SPLASH_ReturningInterstitial
                                                }
                                            }
                                        }
                                    }
                            // Stored before any load so that mode 1 later shows this exact
                            // placement; a null result is stored as well, and mode 1 then shows
                            // nothing.
                            activity.adConfig = adManagerConfig
                            adManagerConfig?.let {
                                // check readiness with the config the existing loader was created with, if any
                                val isAdLoaded = when (it.adConfig.adType) {
                                    // adType 3 is looked up among the interstitial loaders and 4
                                    // among the app-open loaders, by placement name. Any other
                                    // type counts as not ready and goes to the load path.
                                    3 -> AdManager.isFullScreenAdReady(
                                        AdManager.interstitialLoaders[it.name]?.adConfigManager ?: it
                                    )
                                    4 -> AdManager.isFullScreenAdReady(
                                        AdManager.appOpenLoaders[it.name]?.adConfigManager ?: it
                                    )
                                    else -> false
                                }
                                logDebug(
                                    activity.logTag,
                                    "fun: callInterVsAppOpenExperiment isAdLoaded:$isAdLoaded adManagerConfig:$adManagerConfig"
                                )
                                // Nothing happens while a full-screen ad is already showing or
                                // loading. A ready ad is reported at once; otherwise loading is
                                // flagged and ActionHandler mode 8 is run on the UI thread with
                                // this placement.
                                if (!activity.isFullScreenAdShowing && !activity.isFullScreenLoading) {
                                    if (isAdLoaded) {
                                        activity.onFullScreenAdLoaded()
                                        logDebug(activity.logTag, "loadFullScreen: isAdLoaded true")
                                    } else {
                                        activity.isFullScreenLoading = true
                                        UiThreadRunner.run(activity, ActionHandler(8, activity, it))
                                    }
                                }
                            } ?: activity.navigateNext2()
                        }
                    }
                }

            }
            3->{
                onBannerFailed(value as String)
            }
            4->{
                onActivityReady(value as Activity)
            }
            5->{
                onActivityReady(value as Activity)
            }
            6->{
                onActivityReady(value as Activity)
            }
            7->{
                // A non-empty purchase list stores OneTimePurchased as true and an empty one as
                // false, and this is written before the subscription job is launched.
                val hasPurchases = (value as List<*>?)?.isNotEmpty()
                if (hasPurchases!!) {
                    activity.tinyDb.putBoolean2("OneTimePurchased", true)
                } else {
                    activity.tinyDb.putBoolean2("OneTimePurchased", false)
                }
                // lifecycleScope ties the job to the activity, so it is cancelled when the
                // activity is destroyed; Dispatchers.Main keeps it on the UI thread.
                activity.lifecycleScope.launch(Dispatchers.Main, block = SplashSubscriptionJob(activity, null) as suspend CoroutineScope.() -> Unit)
            }
            8->{
                onRemoteSettings(value as RemoteAdSettings?)
            }
            9->{
                onActivityReady(value as Activity)
            }
            else->{
                onActivityReady(value as Activity)
            }
        }
    }
}
