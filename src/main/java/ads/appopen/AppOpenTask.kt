/*
 * Runs the two delayed steps of showing an app open ad for AppOpenManager, selected by kind. Kind
 * 0, posted from onStart, checks remote config, the enabled flag, a stored interstitial flag,
 * premium status and the current activity. It then either attaches a full-screen callback and
 * posts a kind 1 task, or broadcasts AppOpenAdDismissed and requests a new ad. Kind 1 runs 500 ms
 * later and shows the cached ad on whatever activity is current at that moment.
 */
package ads.appopen

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity
import app.ads.AdPlacement
import app.download4.AppUtils
import app.download4.logDebug
import app.view.traversal.AppPreferences

private const val TAG = "AppOpenManager"



class AppOpenTask(val owner: ads.appopen.AppOpenManager, val kind: Int) : java.lang.Runnable {

    override fun run() {
        when (kind) {
            0 -> {
            logDebug("monetizationPlanTag", "currentActivity : :${owner.currentActivity}")
            val adConfig = AdPlacement.AppLevelOpenApp.adConfig.fetchAdConfigFromRemote("AppLevelOpenApp")

            if (adConfig != null) {
                if (!adConfig.isAdShow) return
            }

            if(AppOpenManager.isEnabled) {
              owner.currentActivity?.let {
                  // A stored isInterAdShow of true suppresses the app open ad for this start.
                  if (AppPreferences.getBoolean(AppPreferences(it), "isInterAdShow")) return
              }
              val context = owner.application
              if(AppUtils.isPremiumUser(context)) return
              val currentActivity = owner.currentActivity
              // No foreground activity, or an ad activity already on top, ends the task.
              if(currentActivity == null || (currentActivity is AdActivity)) return

                // On the splash and subscription screens nothing is shown; only a missing or
                // expired ad is reloaded.
                if (currentActivity !is SplashActivity && currentActivity !is SubscriptionActivity) {
                    // Only show an ad if there is not already an app open ad currently showing
                    // and an ad is available.
                    if (!owner.isShowingAd && owner.isAdAvailable()) {
                        Log.d(TAG, "Will show ad.")

                        val fullScreenContentCallback: FullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                // Dismissal clears the ad and broadcasts AppOpenAdDismissed but
                                // does not reload, so the next kind 0 run finds no ad and calls
                                // loadAd.
                                override fun onAdDismissedFullScreenContent() {
                                    // Set the reference to null so isAdAvailable() returns false.
                                    owner.appOpenAd = null
                                    val intent = Intent()
                                    intent.action="AppOpenAdDismissed"
                                    context.sendBroadcast(intent)
                                    owner.isShowingAd = false
                                }

                                // A failed show takes the same path as a dismissal.
                                override fun onAdFailedToShowFullScreenContent(adError: AdError) =
                                    onAdDismissedFullScreenContent()

                                override fun onAdShowedFullScreenContent() {
                                    owner.isShowingAd = true
                                }
                            }

                        // The non-null assertion relies on isAdAvailable having just returned
                        // true.
                        owner.appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback

                        if (owner.appOpenAd == null) {
                            val intent = Intent()
                            intent.action="AppOpenAdDismissed"
                            context.sendBroadcast(intent)
                            return
                        }
                        // Showing is deferred by another 500 ms into a kind 1 task.
                        Handler(Looper.getMainLooper()).postDelayed(AppOpenTask(owner, 1), 500)
                    } else {
                        AppOpenManager.isStartup = false
                        Log.d(TAG, "Can not show ad.")
                        // The broadcast is also sent when no ad will be shown, so receivers get
                        // the same signal either way.
                        val intent = Intent()
                        intent.action="AppOpenAdDismissed"
                        context.sendBroadcast(intent)

                        owner.loadAd()
                    }
                } else {
                    if (!owner.isAdAvailable()) {
                        owner.loadAd()
                    }
                }
            }


        }
             else -> {
                     try {
                         val currentActivity = owner.currentActivity
                         if (currentActivity != null) {
                             // Any exception from showing, including a null ad cleared since kind
                             // 0 ran, is caught and ignored.
                             owner.appOpenAd!!.show(currentActivity)
                         }
                     } catch (e: Exception) {
                     }
                 }
        }
    }
}
