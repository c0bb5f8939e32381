/*
 * Acts as one callback object for the home fragment, with the integer mode choosing what a result
 * does. invoke(Any?) sends Boolean results for modes 0 and 7 to invoke(Boolean), menu indexes for
 * mode 4 to the platform openers, and mode 6 to the fragment's onDismissAd. Every other mode goes
 * to handleActivity with the value cast to Activity. invoke(Boolean) waits for connectivity, shows
 * a no-internet toast or starts login, while handleActivity drives ad experiments, the exit flow,
 * page switching and startup. The fragment's view model state, binding and AdManager are the
 * shared state these paths read and change.
 */
package app.ui

import home.AdFragment

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.WhatsappStatusActivity
import app.ads.AdManager
import app.ads.AdPlacement
import ads.appopen.AppOpenManager
import app.support.NetworkListener
import app.download4.hide
import app.download4.logDebug
import app.download4.AppUtils
import app.download2.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance is created for each use with a fixed mode; for example, mode 2 hands
 * HomeCallbacks(fragment, 6) to loadNativeAd, so whatever that call invokes it with ends in
 * fragment.onDismissAd.
 */
class HomeCallbacks(
    private val fragment: AdFragment,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Every branch except 4 and 6 casts p1, so a value of the wrong type throws
     * ClassCastException; mode 6 ignores p1 entirely.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            // Modes 0 and 7 share invoke(Boolean), which tells them apart by checking mode == 0.
            0 -> invoke(p1 as Boolean)
            1 -> handleActivity(p1 as Activity)
            2 -> handleActivity(p1 as Activity)
            3 -> handleActivity(p1 as Activity)
            4 -> {
                // Menu item index; the item layout depends on whether social platforms are enabled
                val index = (p1 as Number).toInt()
                // With conversation mode on there are seven entries (indexes 0 to 6); otherwise
                // there are four, whose indexes 0 to 3 map to the last four of the longer list,
                // e.g. index 1 opens Pinterest here but the WhatsApp status screen above; an index
                // out of range does nothing.
                if (fragment.viewModel.state.isConversationMode) {
                    when (index) {
                        0 -> {
                            // Goes through UrlPasteCallback mode 0 with a null url, which on a
                            // true result opens the Facebook browser screen, or the guide, without
                            // a pasted link.
                            fragment.resolveUrlPlatform("https://www.facebook.com", UrlPasteCallback(0, fragment, null))
                        }
                        1 -> {
                            if (fragment.viewModel.state.isConversationMode) {
                                val intent = Intent(fragment.activity, WhatsappStatusActivity::class.java)
                                fragment.startActivity(intent)
                            }
                        }
                        2 -> {
                            AdFragment.openUrl(fragment, "https://www.instagram.com/")
                        }
                        3 -> {
                            fragment.openDailyMotion(null)
                        }
                        4 -> {
                            fragment.openPinterest(null)
                        }
                        5 -> {
                            fragment.openTwitter(null)
                        }
                        6 -> {
                            fragment.openLinkedIn(null)
                        }
                    }
                } else {
                    when (index) {
                        0 -> fragment.openDailyMotion(null)
                        1 -> fragment.openPinterest(null)
                        2 -> fragment.openTwitter(null)
                        3 -> fragment.openLinkedIn(null)
                    }
                }
            }
            5 -> handleActivity(p1 as Activity)
            // Does nothing when no onDismissAd handler has been assigned.
            6 -> fragment.onDismissAd?.invoke()
            7 -> invoke(p1 as Boolean)
            8 -> handleActivity(p1 as Activity)
            9 -> handleActivity(p1 as Activity)
            else -> handleActivity(p1 as Activity)
        }
    }

    /**
     * Mode 0 reacts only to false, by waiting for connectivity; every other mode shows a
     * no-internet toast on false and starts login on true.
     */
    fun invoke(flag: Boolean) {
        if (mode == 0) {
            if (!flag) {
                val constants = AdFragment.INITIAL_STATE
                val networkListener = NetworkListener(fragment, 4)
                // The listener waits for the network's return to run the paste check again.
                val manager = fragment.context?.getSystemService(ConnectivityManager::class.java)
                // registerDefaultNetworkCallback needs API 24, so older devices register a
                // request-based callback instead; both paths deliver events to the same
                // NetworkListener, and a null manager registers nothing.
                if (Build.VERSION.SDK_INT < 24) {
                    val networkRequestBuilder = NetworkRequest.Builder()
                        .addCapability(12)
                        .build()
                    manager?.registerNetworkCallback(networkRequestBuilder, networkListener)
                } else manager?.registerDefaultNetworkCallback(networkListener)
            }
        } else if (!flag) {
            val message = fragment.resources.getString(R.string.connectInternet)
            Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
        } else {
            Log.d("TAG", "loginFunctionSett:LoginFun ")
            // The pending flag and the current link text are kept on the fragment while
            // LoginActivity runs through activityLauncher; if the binding or field is null,
            // toString() on the null Editable stores the string "null".
            fragment.clipboardPending = true
            val editable = fragment.binding?.etLink?.text
            val textValue = editable.toString()
            val textLog = textValue
            Log.d("TAG", "setClipboardDataTextCheck: $textLog")
            fragment.pendingPasteText = textValue
            // With no attached activity nothing is launched, and any launch exception is ignored;
            // in both cases the pending flag and text stay set.
            try {
                val activity = fragment.activity
                if (activity != null) {
                    val intent = Intent(activity, LoginActivity::class.java)
                    val launcher = fragment.activityLauncher
                    launcher.launch(intent)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only modes 1 and 2 check isFinishing and return early; the other modes act whatever the
     * activity's state.
     */
    private fun handleActivity(activity: Activity) {
        when (mode) {
            1 -> {
                if (activity.isFinishing) return
                // The refresh time comes from the remote experiment config, and with no config or
                // no refreshAdTimeInMs the countdown is not started; when present, it is written
                // to the shared state before startExpCountDownTimer is called.
                val configExp = AdPlacement.HandleNativeBannerExperiment.adConfig.fetchAdConfigFromRemote(
                    "HandleNativeBannerExperiment"
                )
                val refreshTimeMs = configExp?.refreshAdTimeInMs
                if (refreshTimeMs != null) {
                    fragment.viewModel.state.timerDuration = refreshTimeMs
                    fragment.startExpCountDownTimer()
                }
            }
            2 -> {
                if (activity.isFinishing) return
                // The native refresh ad loads only when the refresh flag is on, the user is not
                // premium and the binding still exists; its result goes to a mode 6 callback that
                // runs onDismissAd.
                if (fragment.viewModel.state.refreshConversationNative) {
                    val requireContext = fragment.requireContext()
                    if (!AppUtils.isPremiumUser(requireContext)) {
                        val binding = fragment.binding
                        if (binding != null) {
                            logDebug(
                                fragment.logTag,
                                "expTimerCallBack viewModel.refreshConversationNative:${fragment.viewModel.state.refreshConversationNative}"
                            )
                            AdManager.loadNativeAd(
                                fragment,
                                AdPlacement.NATIVE_REFRESH_AD,
                                binding.adContainer,
                                null,
                                HomeCallbacks(fragment, 6)
                            )
                        }
                    }
                }
            }
            3 -> {
                val view = fragment.view
                // The progress view is made visible before the exit flow starts; with no view or
                // no such id the lookup yields null and nothing changes.
                val progressBar: ProgressBar? = view?.findViewById(R.id.progressView)
                progressBar?.visibility = View.VISIBLE
                try {
                    val prefsLazy = fragment.appPrefsLazy
                    // The cast throws if the lazy value is not AppPrefs; that error and any read
                    // failure are caught and only printed.
                    val appPrefs = prefsLazy.value as AppPrefs
                    val starClicked = appPrefs.getBoolean("starClicked")
                    // When starClicked is unset, the exit sheet or the rate prompt (ExitDialogTask)
                    // shows; once it is set, the exit prompt runs instead.
                    if (!starClicked) {
                        // Both paths launch on the main dispatcher within the fragment's
                        // lifecycleScope, so they are cancelled when that scope ends.
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            ExitDialogTask(fragment).run()
                        }
                    } else {
                        fragment.lifecycleScope.launch(Dispatchers.Main, block = ExitPromptSuspend(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                // Mode 5 requires the fragment's activity to be MainActivity and throws
                // ClassCastException otherwise; a null binding or menu view leaves the page
                // unchanged.
                val mainActivity = fragment.activity as MainActivity
                val headerBinding = mainActivity.binding
                val menuView = headerBinding?.menuView
                val viewPager2 = menuView as ViewPager2?
                viewPager2?.setCurrentItem(1)
            }
            8 -> {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    // Initialization runs as a coroutine on the main thread rather than inline in
                    // the callback.
                    MainActivityInitializer(fragment).initialize()
                }
            }
            9 -> {
                try {
                    // When AppOpenManager is not initialized, the branch calls i(false) on
                    // adsInitialized and starts the paste check; otherwise it runs initAds.
                    // Exceptions from either path are swallowed.
                    val isInit = AppOpenManager.isInitialized
                    if (!isInit) {
                        fragment.viewModel.state.adsInitialized.i(false)
                        fragment.startPasteCheck()
                    } else {
                        Log.e("CHECK_IN_ADS", "onAvailable: 1252")
                        System.out.println("AdFragment -> initAds:1267")
                        val constants = AdFragment.INITIAL_STATE
                        fragment.initAds()
                    }
                } catch (e: Exception) {
                }
            }
            else -> {
                // The default branch runs the native banner experiment and does nothing further
                // unless the remote config exists and isAdShow is true.
                val configExp = AdPlacement.HandleNativeBannerExperiment.adConfig.fetchAdConfigFromRemote(
                    "HandleNativeBannerExperiment"
                )
                val adTypeStr = configExp?.adType.toString()
                val debugMsg = "startNativeBannerExp : adConfigExperiment:$adTypeStr"
                logDebug(fragment.logTag, debugMsg)
                if (configExp != null && configExp.isAdShow) {
                    // Show an already loaded ad if any, otherwise request one according to the experiment config
                    if (AdManager.isAdLoaded(AdPlacement.BANNER_REFRESH_AD)) {
                        // Each branch calls hide() on the container and then sets it VISIBLE
                        // before showing; a null binding skips both steps, but the show call still
                        // runs with a null container.
                        fragment.binding?.adContainer?.let { it.hide() }
                        fragment.binding?.adContainer?.visibility = View.VISIBLE
                        AdManager.showAd(AdPlacement.BANNER_REFRESH_AD, fragment.binding?.adContainer)
                    } else if (AdManager.isAdLoaded(AdPlacement.BANNER_NO_REFRESH_AD)) {
                        fragment.binding?.adContainer?.let { it.hide() }
                        fragment.binding?.adContainer?.visibility = View.VISIBLE
                        AdManager.showAd(AdPlacement.BANNER_NO_REFRESH_AD, fragment.binding?.adContainer)
                    } else if (AdManager.isAdReady(AdPlacement.NATIVE_REFRESH_AD)) {
                        fragment.binding?.adContainer?.let { it.hide() }
                        fragment.binding?.adContainer?.visibility = View.VISIBLE
                        AdManager.showNativeAd(AdPlacement.NATIVE_REFRESH_AD, fragment.binding?.adContainer)
                    } else if (AdManager.isAdReady(AdPlacement.NATIVE_NO_REFRESH_AD)) {
                        fragment.binding?.adContainer?.let { it.hide() }
                        fragment.binding?.adContainer?.visibility = View.VISIBLE
                        AdManager.showNativeAd(AdPlacement.NATIVE_NO_REFRESH_AD, fragment.binding?.adContainer)
                    } else {
                        // adType 1 sets onAdFailed to a NATIVE-kind handler and loads a banner;
                        // any other adType sets onDismissAd to a BANNER-kind handler and passes a
                        // native placement. isAdLoadAgain picks the refresh key, e.g. adType 1
                        // with isAdLoadAgain true loads BANNER_REFRESH_AD.
                        if (configExp.adType == 1) {
                            fragment.onAdFailed = AdTypeRefreshLambda(configExp, fragment, AdTypeRefreshLambda.Kind.NATIVE)
                            val adKey = if (configExp.isAdLoadAgain) {
                                AdPlacement.BANNER_REFRESH_AD
                            } else {
                                AdPlacement.BANNER_NO_REFRESH_AD
                            }
                            AdFragment.loadExpBannerAd(fragment, adKey, false)
                        } else {
                            fragment.onDismissAd = AdTypeRefreshLambda(configExp, fragment, AdTypeRefreshLambda.Kind.BANNER)
                            val nativeKey = if (configExp.isAdLoadAgain) {
                                AdPlacement.NATIVE_REFRESH_AD
                            } else {
                                AdPlacement.NATIVE_NO_REFRESH_AD
                            }
                            AdFragment.showBannerAd(fragment, nativeKey, false)
                        }
                        return
                    }
                    return
                }
                return
            }
        }
    }
}
