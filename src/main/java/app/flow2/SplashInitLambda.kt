/*
 * Decides how long the splash waits after a network check. Ad setup starts only for non-premium
 * users who have a network. The provisional wait is recorded on the activity, then the forward
 * step is scheduled. A first launch with an ad available forwards after 2 s; otherwise it waits 8
 * s and resets the stored batch id. The wait is written into the caller's shared LongRef, so the
 * caller sees the final value.
 */
package app.flow2

import app.ads.AdManager
import app.ads.AdPlacement
import app.download4.logDebug
import app.download4.AppUtils
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity
import kotlin.jvm.internal.Ref

class SplashInitLambda(private val activity : SplashActivity, private val delay : Ref.LongRef , private val firstLaunch : Boolean) : (Boolean) -> Unit{
    override fun invoke(it: Boolean) {

        val isPremium = AppUtils.isPremiumUser(activity)
        val networkAvailable = it
        if (isPremium) {
            delay.element = 2000
        }else if (!networkAvailable) {


            delay.element = 2000
        }else{
            logDebug(activity.logTag, "initFunction else")
            AdManager.init(activity.application, true, SplashAdCallback(activity, 5))
        }

        // Recorded before the ad checks below, so it holds 2000 for premium or offline users and
        // whatever value the ref already had when ads were just initialised.
        activity.usedTimeSinceStart = delay.element


        if (
            (activity.lottieFinished && AdManager.canShowSplash(AdPlacement.SPLASH_FirstInterstitial)) ||
            AdManager.isOpenAdReady(AdPlacement.SPLASH_FirstOpenApp) ||
            AdManager.canShowSplash(AdPlacement.SPLASH_FirstInterstitial) ||
            AdManager.isOpenAdReady(AdPlacement.SPLASH_ReturningOpenApp)
        )  {
            // An ad is ready or can be shown: keep the short 2s delay.
            delay.element = 2000
        }

        if (firstLaunch){

            if (
                (activity.lottieFinished && AdManager.canShowSplash(AdPlacement.SPLASH_FirstInterstitial)) ||
                AdManager.isOpenAdReady(AdPlacement.SPLASH_FirstOpenApp) ||
                AdManager.canShowSplash(AdPlacement.SPLASH_FirstInterstitial) ||
                AdManager.isOpenAdReady(AdPlacement.SPLASH_ReturningOpenApp)
            ) {
                delay.element = 2000
                activity.scheduleForward(6, 2000)
            } else {
                delay.element = 8000
                activity.scheduleForward(7, 8000)
                activity.tinyDb.putString("batchId","")
            }


        }else{
            // Non-first launches always take the long 8 s route, whatever the ad checks above
            // found.
            delay.element = 8000
            activity.scheduleForward(7, 8000)
            activity.tinyDb.putString("batchId","")
        }

    }
}
