/*
 * Routes Google Mobile Ads full-screen callbacks to one owner object, picked by the integer
 * `kind`. Kinds 0 to 2 cast `target` to an app-open, interstitial or rewarded manager and update
 * its state: showing flags, cached ad references, loading dialogs, session counters, analytics and
 * logs. Kind 3 drives the static flags of `AppOpenManager` and sends broadcasts. Kinds 4 to 7 run
 * the base method and then forward to the callback of a mediation or custom-event proxy. Show and
 * dismissal pair up per kind: the shared full-screen flag in `AdErrorFactory` is set true on show
 * and false on dismissal.
 */
package app.ads

import android.content.Intent
import android.util.Log
import ads.appopen.AppOpenManager
import com.applovin.exoplayer2.h0_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import customevent.AppOpenCallbackProxy
import customevent.NativeCallbackProxy
import mediation.InterstitialCallbackProxy
import mediation.RewardedCallbackProxy
import app.network.exchange.AdErrorFactory

// `kind` selects which owner type `target` is and which handling each callback gets.
class AdCallbackRouter(@JvmField val target: Any, @JvmField val kind: Int) : FullScreenContentCallback() {
    /**
     * Each branch mostly undoes what the matching branch of `onAdShowedFullScreenContent` set for
     * the same kind, such as the shared full-screen flag, `isShowing` or the open dialog.
     */
    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                val manager = target as AppOpenAdManager
                // This is the same app-level test used on show, so an app-level app-open ad never
                // sets or clears the shared flag, and the two stay balanced.
                if (!manager.adConfig.isAppOpenAdAppLevel) {
                    AdErrorFactory.setFullScreenAdShowing(manager.application, false)
                }
                manager.isShowing = false
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " Ad dismissed", "AppOpenAdX")
                manager.dismissEvent?.j(Unit)
                // The dialog is dismissed and then nulled, so a later callback finds null and
                // skips it instead of dismissing it twice.
                manager.loadingDialog?.dismiss()
                manager.loadingDialog = null
            }
            1 -> {
                val manager = target as InterstitialAdLoader
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " Ad dismissed", "InterAdLoaderX")
                manager.onLoadedCallback?.j(Unit)
                manager.dialog?.dismiss()
                manager.dialog = null
                AdErrorFactory.setFullScreenAdShowing(manager.context, false)
            }
            2 -> {
                val manager = target as RewardedAdManager
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " Ad dismissed", "RewardedAdLoaderX")
                manager.onShowCallback?.j(Unit)
                manager.loadingDialog?.dismiss()
                manager.loadingDialog = null
                AdErrorFactory.setFullScreenAdShowing(manager.context, false)
            }
            3 -> {
                // The static `isStartup` flag is cleared even before the cast, so it is reset
                // whatever `target` turns out to be.
                AppOpenManager.isStartup = false
                val manager = target as AppOpenManager
                // The ad reference and showing flag are cleared before `loadAd()` runs, so the
                // load starts from an empty manager.
                manager.appOpenAd = null
                manager.isShowingAd = false
                manager.loadAd()
                // `isInitialized` is true only between a show (kind 3 in the show method) and the
                // following dismissal or failed show.
                AppOpenManager.isInitialized = false
                val appContext = manager.application
                // Two broadcasts go out: action "AppOpenAdDismissed" with no extras, then action
                // "onopenaddismissed" with the boolean extra "dismissed" set to true, so receivers
                // of either action are told.
                val intent = Intent().setAction("AppOpenAdDismissed")
                appContext.sendBroadcast(intent)
                val broadcastIntent = Intent("onopenaddismissed")
                broadcastIntent.putExtra("dismissed", true)
                appContext.sendBroadcast(broadcastIntent)
            }
            // Kinds 4 to 7 hold no state here; they call the base implementation and pass the
            // event to the proxy's callback as `onAdClosed`.
            4 -> {
                super.onAdDismissedFullScreenContent(); (target as InterstitialCallbackProxy).callback.onAdClosed()
            }
            5 -> {
                super.onAdDismissedFullScreenContent(); (target as RewardedCallbackProxy).callback.onAdClosed()
            }
            6 -> {
                super.onAdDismissedFullScreenContent(); (target as AppOpenCallbackProxy).callback.onAdClosed()
            }
            else -> {
                // This branch is meant for kind 7, but any value outside 0 to 7 also lands here
                // and is cast to `NativeCallbackProxy`.
                super.onAdDismissedFullScreenContent(); (target as NativeCallbackProxy).callback.onAdClosed()
            }
        }
    }

    /**
     * A failed show clears what a successful load left behind, but only kinds 1 and 2 feed
     * analytics, and none of kinds 0 to 3 reloads from here.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                val manager = target as AppOpenAdManager
                // Nothing sets the shared full-screen flag before a failed show, so this branch
                // clears only the manager's own `isShowing`.
                manager.isShowing = false
                AdLogger.logError("${manager.adConfigManager.name}_${manager.adConfigManager.adConfig.adType} Ad failed to show ${adError.message}", "AppOpenAdX")
                manager.appOpenAd = null
                // Resetting `loadTime` to 0 together with dropping `appOpenAd` matches what the
                // show path does after a successful display.
                manager.loadTime = 0L
                manager.loadingDialog?.dismiss()
                manager.loadingDialog = null
            }
            1 -> {
                val manager = target as InterstitialAdLoader
                // The same message goes both to logcat under "MonetizationPlanTag" and through
                // `AdLogger.logError`.
                Log.e("MonetizationPlanTag", "onAdFailedToShowFullScreenContent: ${manager.adConfigManager.name}_${manager.adConfigManager.adConfig.adType} Ad failed to show ${adError.message}")
                AdLogger.logError("${manager.adConfigManager.name}_${manager.adConfigManager.adConfig.adType} Ad failed to show ${adError.message}", "InterAdLoaderX")
                manager.interstitialAd = null
                // `lastLoadedSessionCount` gets the same reset to 0 that the show branch gives it.
                manager.lastLoadedSessionCount = 0L
                manager.dialog?.dismiss()
                manager.dialog = null
                manager.adAnalyticsTracker().trackAdShowFailed()
            }
            2 -> {
                val manager = target as RewardedAdManager
                AdLogger.logError("${manager.adConfigManager.name}_${manager.adConfigManager.adConfig.adType} Ad failed to show ${adError.message}", "RewardedAdLoaderX")
                manager.rewardedAd = null
                manager.loadingDialog?.dismiss()
                manager.loadingDialog = null
                manager.adAnalyticsTracker.trackAdShowFailed()
            }
            3 -> {
                // Unlike dismissal, only the "AppOpenAdDismissed" broadcast is sent here, while
                // `appOpenAd`, `isShowingAd` and `isStartup` are left as they are.
                AppOpenManager.isInitialized = false
                val manager = target as AppOpenManager
                manager.application.sendBroadcast(Intent().setAction("AppOpenAdDismissed"))
            }
            4 -> {
                // Proxies receive the numeric error code and the string form of the `AdError`, not
                // the object itself.
                super.onAdFailedToShowFullScreenContent(adError); (target as InterstitialCallbackProxy).callback.onAdFailedToShow(adError.code, adError.toString())
            }
            5 -> {
                super.onAdFailedToShowFullScreenContent(adError); (target as RewardedCallbackProxy).callback.onAdFailedToShow(adError.code, adError.toString())
            }
            6 -> {
                super.onAdFailedToShowFullScreenContent(adError); (target as AppOpenCallbackProxy).callback.onAdFailedToShow(adError.code, adError.toString())
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(adError); (target as NativeCallbackProxy).callback.onAdFailedToShow(adError.code, adError.toString())
            }
        }
    }

    /**
     * Kinds 1 and 2 call the base method first, and kind 0 never calls it.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                val manager = target as AppOpenAdManager
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " Ad impression", "AppOpenAdX")
                // The analytics event name is built as name_adType_impression; with name "splash"
                // and adType "open" it becomes "splash_open_impression".
                AdLogger.logEvent(manager.application, "${manager.adConfigManager.name}_${manager.adConfigManager.adConfig.adType}_impression")
                manager.impressionEvent?.j(Unit)
            }
            1 -> {
                super.onAdImpression()
                val manager = target as InterstitialAdLoader
                h0_2.u(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, "_impression", manager.context)
                manager.onImpressionCallback?.j(Unit)
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " onAdImpression", "InterAdLoaderX")
                manager.adAnalyticsTracker().trackAdImpression()
            }
            2 -> {
                super.onAdImpression()
                val manager = target as RewardedAdManager
                h0_2.u(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, "_impression", manager.context)
                manager.onCloseCallback?.j(Unit)
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " onAdImpression", "RewardedAdLoaderX")
                manager.adAnalyticsTracker.trackAdImpression()
            }
            4 -> {
                super.onAdImpression(); (target as InterstitialCallbackProxy).callback.onAdImpression()
            }
            5 -> {
                super.onAdImpression(); (target as RewardedCallbackProxy).callback.onAdImpression()
            }
            6 -> {
                super.onAdImpression(); (target as AppOpenCallbackProxy).callback.onAdImpression()
            }
            7 -> {
                super.onAdImpression(); (target as NativeCallbackProxy).callback.onAdImpression()
            }
            else -> {
                // Kind 3, and any kind not listed, runs only the base method.
                super.onAdImpression()
            }
        }
    }

    /**
     * On a successful show, kinds 0 to 2 drop their cached ad, mark the full-screen state, may
     * start a reload and may count the session.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                val manager = target as AppOpenAdManager
                AdLogger.logEvent(manager.application, "${manager.adConfigManager.name}_${manager.adConfigManager.adConfig.adType}_show")
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " Ad showed", "AppOpenAdX")
                // App-level app-open ads leave the shared full-screen flag untouched; only
                // screen-level ones set it.
                if (!manager.adConfig.isAppOpenAdAppLevel) {
                    AdErrorFactory.setFullScreenAdShowing(manager.application, true)
                }
                manager.isShowing = true
                // Once shown, the ad is no longer held, so the next show needs the reload below or
                // a later one.
                manager.appOpenAd = null
                manager.loadTime = 0L
                manager.showEvent?.j(Unit)
                // Reload choice: with `isAdLoadAgain` true, a load starts; with it false but
                // app-level true, a load still starts; with both false, no load starts here.
                if (manager.adConfig.isAdLoadAgain) {
                    manager.loadAd()
                } else if (manager.adConfig.isAppOpenAdAppLevel) {
                    manager.loadAd()
                }
                // The session counter only moves when a limit is configured; with
                // `fullScreenAdSessionCount` set to 3, each show adds 1, and with 0 it stays
                // unchanged.
                if (manager.adConfig.fullScreenAdSessionCount > 0L) {
                    manager.sessionCount++
                }
                manager.loadingDialog?.dismiss()
                manager.loadingDialog = null
            }
            1 -> {
                val manager = target as InterstitialAdLoader
                h0_2.u(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, "_show", manager.context)
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " Ad showed", "InterAdLoaderX")
                manager.interstitialAd = null
                manager.lastLoadedSessionCount = 0L
                AdErrorFactory.setFullScreenAdShowing(manager.context, true)
                manager.onFailedCallback?.j(Unit)
                // Only `isAdLoadAgain` triggers a reload for interstitials; there is no app-level
                // fallback as in kind 0.
                if (manager.adConfig.isAdLoadAgain) {
                    manager.reloadAd()
                }
                if (manager.adConfig.fullScreenAdSessionCount > 0L) {
                    manager.sessionCount++
                }
                manager.adAnalyticsTracker().trackAdShow()
                manager.dialog?.dismiss()
                manager.dialog = null
            }
            2 -> {
                val manager = target as RewardedAdManager
                h0_2.u(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, "_show", manager.context)
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " Ad showed", "RewardedAdLoaderX")
                manager.rewardedAd = null
                // The rewarded branch sets `loadCount` to 1, whereas the interstitial branch
                // resets its own counter to 0.
                manager.loadCount = 1L
                AdErrorFactory.setFullScreenAdShowing(manager.context, true)
                manager.onFailCallback?.j(Unit)
                if (manager.adConfig.isAdLoadAgain) {
                    manager.reload()
                }
                if (manager.adConfig.fullScreenAdSessionCount > 0L) {
                    manager.sessionCount++
                }
                manager.adAnalyticsTracker.trackAdShow()
            }
            3 -> {
                val manager = target as AppOpenManager
                // For kind 3, a show only sets the instance flag and the static flag, which the
                // dismissal branch later clears.
                manager.isShowingAd = true
                AppOpenManager.isInitialized = true
            }
            4 -> {
                // Proxies hear of a show as `onAdOpened` after the base method runs.
                super.onAdShowedFullScreenContent(); (target as InterstitialCallbackProxy).callback.onAdOpened()
            }
            5 -> {
                super.onAdShowedFullScreenContent(); (target as RewardedCallbackProxy).callback.onAdOpened()
            }
            6 -> {
                super.onAdShowedFullScreenContent(); (target as AppOpenCallbackProxy).callback.onAdOpened()
            }
            else -> {
                // As in the other methods, kind 7 and any unlisted kind are cast to
                // `NativeCallbackProxy` here.
                super.onAdShowedFullScreenContent(); (target as NativeCallbackProxy).callback.onAdOpened()
            }
        }
    }

    /**
     * Click handling logs and tracks for kinds 0 to 2 and forwards only for the app-open and
     * native proxies (kinds 6 and 7).
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                val manager = target as AppOpenAdManager
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " Ad clicked", "AppOpenAdX")
                AdLogger.logEvent(manager.application, "${manager.adConfigManager.name}_${manager.adConfigManager.adConfig.adType}_clicked")
                manager.clickEvent?.j(Unit)
            }
            1 -> {
                super.onAdClicked()
                val manager = target as InterstitialAdLoader
                manager.onClickedCallback?.j(Unit)
                h0_2.u(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, "_clicked", manager.context)
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " onAdClicked", "InterAdLoaderX")
                manager.adAnalyticsTracker().trackAdClicked()
            }
            2 -> {
                super.onAdClicked()
                val manager = target as RewardedAdManager
                manager.onDismissCallback?.j(Unit)
                h0_2.u(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, "_clicked", manager.context)
                h0_2.v(manager.adConfigManager.name, "_", manager.adConfigManager.adConfig.adType, " onAdClicked", "RewardedAdLoaderX")
                manager.adAnalyticsTracker.trackAdClicked()
            }
            6 -> {
                super.onAdClicked(); (target as AppOpenCallbackProxy).callback.onAdClicked()
            }
            7 -> {
                super.onAdClicked(); (target as NativeCallbackProxy).callback.onAdClicked()
            }
            else -> {
                // Kinds 3, 4 and 5 and any unlisted kind run just the base method, so the
                // interstitial and rewarded proxies are not told of clicks.
                super.onAdClicked()
            }
        }
    }
}
