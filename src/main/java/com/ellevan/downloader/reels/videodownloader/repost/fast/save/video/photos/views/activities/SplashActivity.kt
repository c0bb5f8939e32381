/*
 * Runs the launch screen. onCreate applies the saved locale, turns existing ads off and resets the
 * splash flags. It then branches on network state and the stored "consentuser" flag: one path
 * starts a consent flow, the other hides the header and starts the language native ad load.
 * Fullscreen ad callbacks update the shared loading, loaded and showing flags and then call
 * goToNextActivity2 or navigateNext2, which choose the next screen. One main-looper handler holds
 * the pending forward step: onPause and onDestroy clear it, and onResume posts it again with the
 * time that remains.
 */
package com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import app.util.BrowserHost
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.applovin.exoplayer2.runnables.DelayedTask
import com.applovin.impl.dispatch.clicks.ClickHandler
import com.bumptech.glide.d_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.ump.ConsentInformation
import com.google.gson.Gson
import com.hm.admanagerx.AdConfig
import com.notifications.firebase.services.MessagingService
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase.RemoteAdDetails
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Firebase.RemoteAdSettings
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import threading.UiThreadRunner
import app.binding.LottieListBinding
import app.ui.dialog.ServiceFactory
import h0.ForwardRunnable
import app.audio.LiveDataObserver as ActivityObserver
import app.download.BillingViewModel
import app.download.DownloadViewModel2
import app.download.RemoteConfigCompleteListener
import me.AppUtils.Companion as LocaleHelper
import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.isNetworkAvailable
import app.ads.FunctionObserver
import app.download2.AppPrefs
import app.flow2.AdConsentListener as NativeAdLoadedHandler
import app.flow2.AnimatorCallback
import app.flow2.ConsentFlow
import app.flow2.SplashCallback
import app.flow2.splashDelayCoroutine
import app.flow2.SplashFlowCollector
import app.flow2.SplashUpdater
import app.network.exchange.AdErrorFactory
import availability.AdAvailability
import app.download4.AdListenerAdapter
import app.download.jobs.AppLogger as AppLog
import app.download4.showMessage
import app.flow2.UnitLambda
import com.airbnb.lottie.LottieAnimationView
import app.download4.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class SplashActivity : BrowserHost() {

    /**
     * Every use goes through safe calls, so view steps do nothing until the layout is inflated in
     * onCreate.
     */
    var binding: LottieListBinding? = null
    /**
     * Reset in onCreate. While it is false, onFullScreenAdLoaded only records the load. When ads
     * are unavailable, goToNextActivity2 opens MainActivity only once this is true.
     */
    var lottieFinished = false
    var isBannerLoading = false
    var isSplashPending = false
    var adConfig: AdPlacement? = null
    var fullScreenLoadAdFailed = false
    /**
     * These three flags track the fullscreen ad. goToNextActivity2 does nothing while it is
     * loading or showing, and a loaded ad changes which branch it takes.
     */
    var isFullScreenLoading = false
    var isFullScreenLoaded = false
    var isFullScreenAdShowing = false
    /**
     * Both are written in onPause and onResume. onFullScreenAdLoaded navigates only when resumed
     * is true.
     */
    var resumed = false
    var paused = false
    /**
     * onPause sets this. onResume subtracts the time since then from usedTimeSinceStart to get the
     * delay that remains.
     */
    var pausedAtMillis: Long = 0
    var usedTimeSinceStart: Long = 0
    /**
     * Bound to the main looper. scheduleForward clears everything queued here before posting, so
     * only the latest forward stays pending.
     */
    var handler: Handler? = null
    var consentInformation: ConsentInformation? = null

    val billingViewModel: BillingViewModel by viewModels()

    val viewModel: DownloadViewModel2 by viewModel()

    /**
     * Created on first use in onCreate. Later reads assume its prefs field is non-null.
     */
    val tinyDb: AppPrefs by lazy { AppPrefs(this) }
    override val logTag = "Monetization: Splash ->"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces light mode before the layout is inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Falls back to the device language, so the applyDefaultLocale branch runs only if
        // getString still returns null.
        val selectedLanguage = tinyDb.getString(
            "Locale.Helper.Selected.Language",
            Locale.getDefault().language
        )
        if (selectedLanguage == null) {
            LocaleHelper.applyDefaultLocale(this)
        } else {
            LocaleHelper.setAppLocale(
                this,
                selectedLanguage,
                tinyDb
            )
        }

        // Disables ads first. adsDestroyed is cleared right before destroyAds, the same pair used
        // in the premium branch of onFullScreenAdLoaded.
        AdErrorFactory.setAdsEnabled(this, false)
        viewModel.repository.adsDestroyed = false
        viewModel.repository.destroyAds()
        handler = Handler(Looper.getMainLooper())
        binding = LottieListBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.let {
            it.contentLayout?.let { it1 ->
                AppUtils.setLightStatusBar(
                    it1,
                    this,
                    ContextCompat.getColor(this, R.color.theme_orange)
                )
            }
        }
        // Each splash run starts its ad retry count from zero.
        viewModel.repository.adRetryCount = 0
        // Uses sticky immersive mode, which hides the navigation bar during the splash.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // makes sure the messaging service class is initialised
        MessagingService.a

        ServiceFactory.showUpdateDialog(this)

        val repository = viewModel.repository
        // markFirstLaunch runs on IO in GlobalScope, so it is not tied to this activity and can
        // finish after it is gone. The "isFirst" flag is written right after the launch, so the
        // next start skips this block even if the coroutine has not run yet.
        if (tinyDb.prefs!!.getBoolean("isFirst", true)) {
            GlobalScope.launch(Dispatchers.IO) {
                repository.markFirstLaunch()
            }
            tinyDb.putBoolean2("isFirst", false)
        }
        // These match the field initialisers. They are set again before any ad callback can change
        // them.
        lottieFinished = false
        isBannerLoading = false
        fullScreenLoadAdFailed = false
        isFullScreenLoaded = false
        isFullScreenLoading = false

        binding?.let {
            it.toolbarView?.let { it1 ->
                it1.setOnClickListener(ClickHandler(this, 16))
            }
        }

        // There are three outcomes. Online without consent runs ConsentFlow. Online with consent
        // shows topLayout. Offline hides both topLayout and headerFrame. Because goToNextActivity2
        // returns early while topLayout is visible, only the offline path lets it move on without
        // further UI changes.
        if (this@SplashActivity.isNetworkAvailable()) {
            if (!(AppPrefs(this).prefs!!.getBoolean("consentuser", false))) {
                UiThreadRunner.runOnUi(
                    this@SplashActivity,
                    ConsentFlow(this@SplashActivity, UnitLambda.FIRST)
                )
            } else {
                binding?.headerFrame?.visibility = View.GONE
                binding?.topLayout?.visibility = View.VISIBLE
                loadLanguageNativeAd(false)
                UiThreadRunner.runOnUi(
                    this,
                    SplashCallback(this, 4)
                )
            }
        } else {
            binding?.headerFrame?.visibility = View.GONE
            binding?.topLayout?.visibility = View.GONE
            loadLanguageNativeAd(false)
            UiThreadRunner.runOnUi(
                this,
                SplashCallback(this, 4)
            )
        }

        // The as-cast with a nullable type skips a null view, but a non-null view of another type
        // throws ClassCastException.
        binding?.let {
            (it.placeholderView as LottieAnimationView?)?.let { it1 ->
                it1.addAnimatorListener(
                    AnimatorCallback(
                        this,
                        0
                    )
                )
            }
        }

        viewModel.repository.storyAdState
            .observe(this, ActivityObserver(this, 2))

        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(
            Dispatchers.Main,
            block = { SplashFlowCollector(this, this@SplashActivity).invoke() }
        )
    }

    public override fun onDestroy() {
        // Drops any pending forward so nothing navigates from a destroyed activity.
        handler?.removeCallbacksAndMessages(null)
        // The banner is destroyed only if it is loaded. Both splash interstitials are destroyed
        // unconditionally.
        if (AdManager.isAdLoaded(AdPlacement.SPLASH_BANNER_REFRESH_AD)) {
            AdManager.destroyAd(AdPlacement.SPLASH_BANNER_REFRESH_AD)
        }
        AdManager.destroyInterstitial(AdPlacement.SPLASH_FirstInterstitial)
        AdManager.destroyInterstitial(AdPlacement.SPLASH_ReturningInterstitial)

        // a registered open ad may be held under another placement; clear that one
        AdManager.clearOpenAd(
            AdManager.appOpenLoaders[AdPlacement.SPLASH_FirstOpenApp.name]?.adConfigManager
                ?: AdPlacement.SPLASH_FirstOpenApp
        )
        AdManager.clearOpenAd(
            AdManager.appOpenLoaders[AdPlacement.SPLASH_ReturningOpenApp.name]?.adConfigManager
                ?: AdPlacement.SPLASH_ReturningOpenApp
        )

        // super runs last, after all ad cleanup.
        super.onDestroy()
    }

    /**
     * Cancels the pending forward and records when the pause began, so onResume can schedule it
     * again.
     */
    public override fun onPause() {
        super.onPause()
        this.resumed = false
        this.paused = true
        this.pausedAtMillis = System.currentTimeMillis()
        this.handler?.removeCallbacksAndMessages(null)
    }

    public override fun onResume() {
        var delayMs: Long
        super.onResume()

        // Rescheduling happens only when neither topLayout nor headerFrame is visible. Otherwise
        // resumed stays false, and onFullScreenAdLoaded will not navigate.
        if (binding?.topLayout?.visibility != View.VISIBLE && binding?.headerFrame?.visibility != View.VISIBLE) {
            AppLog.debug(logTag, "resume: isPaused:$paused")
            if (paused) {
                val elapsedSincePause = System.currentTimeMillis() - this.pausedAtMillis
                // Example: with usedTimeSinceStart 5000 and a 1500 ms pause, the delay is 3500.
                // With a 4500 ms pause, the result of 500 is raised to 1000. A loaded fullscreen
                // ad also forces 1000.
                delayMs = this.usedTimeSinceStart - elapsedSincePause

                if (delayMs <= 1000 || isFullScreenLoaded) {
                    delayMs = 1000
                }

                scheduleForward(9, delayMs)
            }

            this.resumed = true
            this.paused = false
        }
    }

    /**
     * Ignored once the activity is finishing or destroyed. It clears all three fullscreen flags
     * and broadcasts action "dismiss" on "adlistenerbroadcast" before moving on.
     */
    fun onFullScreenAdDismissed() {
        AppLog.debug(logTag, "splash full screen onAdDismiss")
        if (!isFinishing && !isDestroyed) {
            isFullScreenLoaded = false
            isFullScreenLoading = false
            isFullScreenAdShowing = false
            val intent = Intent("adlistenerbroadcast")
            intent.putExtra("action", "dismiss")
            sendBroadcast(intent)
            navigateNext2()
        }
    }

    /**
     * Non-premium users with ads available take the first branch. Premium users, or cases where
     * ads are unavailable, reach the bottom and get either SplashCallback 6 or MainActivity,
     * depending on d_2.o0.
     */
    fun navigateNext2() {
        if (!AppUtils.isPremiumUser(this) && AdAvailability.isAvailable(this)) {
            AppLog.debug(logTag, "navigateNext() -> 1")
            // A missing "spsTime" defaults to 0, which is never today, so a first run goes to the
            // remote settings check.
            if (DateUtils.isToday(tinyDb.prefs!!.getLong("spsTime", 0L))) {
                AppLog.debug(logTag, "navigateNext() -> 2")
                if (!d_2.o0(this)) {
                    AppLog.debug(logTag, "navigateNext() -> 3")
                    UiThreadRunner.runOnUi(this, SplashCallback(this, 5))
                    return
                }
                AppLog.debug(logTag, "navigateNext() -> 3 ELSE")
                openMainActivity()
                return
            }

            val remoteConfig = viewModel.repository.remoteConfig
            // The JSON is read from the remote config key. If the setting is null, or
            // subsScreenOnSplash is missing or not shown, control falls through to the same d_2.o0
            // check used on the today branch.
            val remoteAdSettings: RemoteAdSettings? = Gson().fromJson(
                remoteConfig.getString("IGSaverApp_Release_AdSettings_7July2023"),
                RemoteAdSettings::class.java
            )
            if (remoteAdSettings != null) {
                val subsScreenOnSplash: RemoteAdDetails? = remoteAdSettings.subsScreenOnSplash
                if (subsScreenOnSplash != null && subsScreenOnSplash.show) {
                    // When d_2.o0 is false, LanguageSettingsActivity opens. Otherwise, non-premium
                    // users get SubscriptionActivity with "ad_on_skip" set to false.
                    if (!d_2.o0(this)) {
                        startActivity(Intent(this, LanguageSettingsActivity::class.java))
                        finish()
                        return
                    }
                    AppLog.debug(logTag, "navigateNext() -> 2 ELSE")
                    if (!AppUtils.isPremiumUser(this)) {
                        val intent = Intent(this, SubscriptionActivity::class.java)
                        intent.putExtra("ad_on_skip", false)
                        startActivity(intent)
                        finish()
                        return
                    } else {
                        openMainActivity()
                        return
                    }
                }
            }
            AppLog.debug(logTag, "navigateNext() -> 2")
            if (!d_2.o0(this)) {
                AppLog.debug(logTag, "navigateNext() -> 3")
                UiThreadRunner.runOnUi(this, SplashCallback(this, 5))
                return
            }
            AppLog.debug(logTag, "navigateNext() -> 3 ELSE")
            openMainActivity()
            return
        }
        AppLog.debug(logTag, "navigateNext() -> 1 ELSE")
        if (!d_2.o0(this)) {
            AppLog.debug(logTag, "navigateNext() -> 31")
            UiThreadRunner.runOnUi(this, SplashCallback(this, 6))
            return
        }
        AppLog.debug(logTag, "navigateNext() -> 31 ELSE")
        openMainActivity()
    }

    /**
     * If the animation has not finished, only the flags change, and a later goToNextActivity2 call
     * decides. For premium users, it turns ads off again instead of navigating.
     */
    fun onFullScreenAdLoaded() {
        AppLog.debug(logTag, " on fullScreenAd LOADED 581")
        isFullScreenLoading = false
        isFullScreenLoaded = true

        if (lottieFinished) {
            if (!this.resumed || AppUtils.isPremiumUser(this)) {
                if (AppUtils.isPremiumUser(this)) {
                    AdErrorFactory.setAdsEnabled(this, false)
                    viewModel.repository.adsDestroyed = false
                    viewModel.repository.destroyAds()
                }
            } else {
                // Cancels the pending forward so the timed path and this ad path do not both
                // navigate.
                handler?.removeCallbacksAndMessages(null)
                AppLog.debug(logTag, " on fullScreenAd LOADED navigate next")
                goToNextActivity2()
            }
        }
    }

    /**
     * The "ShouldShowSplashLangInterstitial" flag is written unconditionally, even when the
     * interstitial below is not loaded.
     */
    fun onFullScreenAdFailed() {
        AppLog.debug(logTag, " on fullScreenAd FAILED navigate next")

        val adPlacement = AdPlacement.SplashLanguageInterstitial
        tinyDb.putBoolean2("ShouldShowSplashLangInterstitial", true)
        // Kotlin's infix and does not short-circuit, so all four checks run before the result is
        // combined.
        if (AdAvailability.isAvailable(this) and !AppUtils.isPremiumUser(this) and adPlacement.adConfig.isAdShow and !d_2.o0(this)) {
            AdManager.loadInterstitial(this, adPlacement, null, null, null)
        }

        // Clears loading so goToNextActivity2 is not blocked, then proceeds straight away.
        isFullScreenLoaded = false
        isFullScreenLoading = false
        fullScreenLoadAdFailed = true
        goToNextActivity2()
    }

    /**
     * The 2000 ms DelayedTask is posted on a new Handler rather than the handler field. Because of
     * this, the removeCallbacksAndMessages calls in onPause and onDestroy do not cancel it.
     */
    fun setupRemoteConfig() {
        Log.d("TAG", "onCreateFunctionCalled: ")
        viewModel.resultLiveData.observe(this, FunctionObserver(2, SplashCallback(this, 8)))
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedTask(
                4,
                this,
                false
            ), 2000
        )

        val vModel = viewModel
        val remoteConfig = vModel.repository.remoteConfig

        // Registering the listener with the activity ties it to this activity, and Play services
        // removes it when the activity stops.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(
                this,
                RemoteConfigCompleteListener(vModel, this)
            )
    }

    /**
     * The ad is requested only for non-premium users with ads available, when no earlier load has
     * been marked, d_2.o0 is false, and the remote config for this placement says to show it. The
     * parameter is passed only to SplashUpdater.
     */
    fun loadLanguageNativeAd(processAfterConcent: Boolean) {
        Log.d("TAG", "processAfterConcent: ")

        if (!AppUtils.isPremiumUser(this)) {
            if (AdAvailability.isAvailable(this)) {

                if (viewModel.repository.isPostAdLoaded.not()) {
                    if (d_2.o0(this).not()) {
                        try {
                            val languageModel: AdConfig? =
                                AdPlacement.LANGUAGE_SPLASH_NATIVE_AD.adConfig.fetchAdConfigFromRemote(
                                    "LANGUAGE_SPLASH_NATIVE_AD"
                                )

                            AppLog.debug(logTag, "langNativeRemote: " + languageModel?.isAdShow)

                            if (languageModel != null && languageModel.isAdShow) {
                                showMessage("LANGUAGE_NATIVE_AD call")
                                AppLog.debug(logTag, "load language Native from splash")
                                // Set before the request starts, so later calls skip loading even
                                // if this load fails.
                                viewModel.repository.isPostAdLoaded = true
                                // loadAds asks for at most one native ad. The handler and listener
                                // get this activity so they can report back.
                                AdLoader.Builder(
                                    this,
                                    resources.getString(R.string.Language_Selection_Native)
                                ).forNativeAd(
                                    NativeAdLoadedHandler(this)
                                ).withNativeAdOptions(
                                    NativeAdOptions.Builder().setVideoOptions(
                                        VideoOptions.Builder().setStartMuted(true).build()
                                    ).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                        .build()
                                ).withAdListener(
                                    AdListenerAdapter(
                                        this@SplashActivity, 1
                                    )
                                )?.build()?.loadAds(
                                    AdRequest.Builder().build(), 1
                                )
                            }

                        } catch (_: Exception) {

                        }
                    }
                }
            }
        }
        // Runs whether or not an ad was requested, and also after an exception in the block above
        // was swallowed.
        UiThreadRunner.runOnUi(
            this,
            SplashUpdater(
                this,
                processAfterConcent
            )
        )
    }

    /**
     * The given delay applies only when ads are available. Otherwise it becomes 2000. For example,
     * a 3500 from onResume turns into 2000. The source value is passed on to ForwardRunnable.
     */
    fun scheduleForward(source: Int, delayParam: Long) {
        var delayMillis = delayParam
        if (!AdAvailability.isAvailable(this)) {
            delayMillis = 2000
        }
        Log.d("AdCheckCaption", "forwardWithDelay: $delayMillis")
        handler?.removeCallbacksAndMessages(null)
        val handler = this.handler
        if (handler != null) {
            handler.postDelayed(
                ForwardRunnable(this, source, 7),
                delayMillis
            )
        }
    }

    /**
     * When ads are available, nothing happens while topLayout is visible, a fullscreen ad is
     * loading or showing, or a banner is loading. If none of those hold, a loaded ad for a
     * non-premium user goes to SplashCallback 1. Any other case runs splashDelayCoroutine. When
     * ads are unavailable, it opens MainActivity only after the animation has finished.
     */
    fun goToNextActivity2() {
        AppLog.debug(
            logTag,
            "goToNextActivity() -> isFullScreenLoaded:$isFullScreenLoaded isBannerLoading:$isBannerLoading isLottieFinished:" +
                    lottieFinished + " \n isFullScreenLoading: $isFullScreenLoading, isFullScreenAdShowing:" + isFullScreenAdShowing
        )

        Log.d("CHECK_SPLASH_AD", "isLottieFinished: $lottieFinished")
        Log.d("CHECK_SPLASH_AD", "isFullScreenLoading: $isFullScreenLoading")
        Log.d("CHECK_SPLASH_AD", "isBannerLoading: $isBannerLoading")
        Log.d("CHECK_SPLASH_AD", "isFullScreenLoaded: $isFullScreenLoaded")
        Log.d("CHECK_SPLASH_AD", "isLottieFinished: $isFullScreenAdShowing")
        Log.d(
            "CHECK_SPLASH_AD",
            "layoutGetStarted.visibility == View.VISIBLE: ${binding?.topLayout?.visibility == View.VISIBLE}"
        )

        if (AdAvailability.isAvailable(this)) {
            if (binding?.topLayout?.visibility == View.VISIBLE) {
                return
            }
            if (!isFullScreenAdShowing && !isFullScreenLoading) {
                if (!isBannerLoading) {
                    // Clears the pending forward before choosing a path, so a timed forward cannot
                    // run alongside it.
                    handler?.removeCallbacksAndMessages(null)
                    if (!isFullScreenLoaded || AppUtils.isPremiumUser(this)) {
                        lifecycleScope.launch(
                            Dispatchers.Main,
                            block = { splashDelayCoroutine(this@SplashActivity) }
                        )
                        return
                    }
                    UiThreadRunner.runOnUi(this, SplashCallback(this, 1))
                }
            }

        } else if (lottieFinished) {
            openMainActivity()
        }
    }

    /**
     * The isFinishing check stops repeated calls from starting MainActivity twice once finish has
     * been requested.
     */
    fun openMainActivity() {
        if (!this@SplashActivity.isFinishing) {
            val intent = Intent(
                this@SplashActivity, MainActivity::class.java
            )
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
            // the splash.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("showAdHtd", false)
            this@SplashActivity.startActivity(intent)
            // Must come right after startActivity so the slide animation applies to this
            // transition.
            overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
            this@SplashActivity.finish()
        }
    }

}
