/*
 * Runs one of several home-fragment callbacks when invoked, chosen by Kind. Some kinds only log.
 * FACEBOOK_BROWSER and INSTAGRAM_BROWSER both hand a ShowAdsCallback to FragmentExt.runSafely and
 * differ only in the code passed, 1 or 2, and in a debug log. The two native-refresh kinds set the
 * view model's refreshConversationNative flag and then call the fragment's reloadExpAd.
 */
package app.ui

import home.AdFragment as HomeFragment

import app.ads.AdPlacement
import extensions.FragmentExt
import app.download.jobs.AppLogger
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity
import app.ui.HomeCallbacks as ShowAdsCallback

class ClickCallbackLambda(
    fragment: HomeFragment,
    instance: ClickCallbackLambda.Kind,
) : () -> Unit {
    val fragment: HomeFragment = fragment

    val instance: ClickCallbackLambda.Kind = instance

    enum class Kind {
        CHECKING_URL_DIALOG, FACEBOOK_BROWSER, INSTAGRAM_BROWSER, BANNER_AD_CLICKED,
        BANNER_AD_IMPRESSION, NATIVE_BANNER_EXPERIMENT, REFRESH_AD
    }

    override fun invoke() {
        when (instance) {
            ClickCallbackLambda.Kind.CHECKING_URL_DIALOG -> {
                // With no activity attached, nothing is copied. Otherwise MainActivity receives
                // the fragment's checkingUrlDialog, and the cast throws if the activity is of
                // another type.
                if (fragment.activity != null) {
                    (fragment.activity as MainActivity).checkingUrlDialog =
                        fragment.checkingUrlDialog
                }
            }

            ClickCallbackLambda.Kind.FACEBOOK_BROWSER ->
                FragmentExt.runSafely(
                    fragment, ShowAdsCallback(
                        fragment,
                        1
                    )
                )

            ClickCallbackLambda.Kind.INSTAGRAM_BROWSER -> {
                AppLogger.debug(
                    fragment.logTag,
                    "expTimerCallBack viewModel.refreshConversationNative:" + fragment.viewModel.state.refreshConversationNative
                )
                FragmentExt.runSafely(
                    fragment, ShowAdsCallback(
                        fragment,
                        2
                    )
                )
            }

            ClickCallbackLambda.Kind.BANNER_AD_CLICKED ->
                AppLogger.debug(fragment.logTag, "loadExpBannerAd: onAdClicked")

            ClickCallbackLambda.Kind.BANNER_AD_IMPRESSION ->
                AppLogger.debug(fragment.logTag, "loadExpBannerAd: onAdImpression")

            ClickCallbackLambda.Kind.NATIVE_BANNER_EXPERIMENT -> {
                // Reads the remote config under the HandleNativeBannerExperiment key. A null
                // config, or isAdLoadAgain set to false, leaves both the flag and the ad
                // unchanged.
                val adConfig =
                    AdPlacement.HandleNativeBannerExperiment.adConfig.fetchAdConfigFromRemote("HandleNativeBannerExperiment")
                if (adConfig != null && adConfig.isAdLoadAgain) {
                    fragment.viewModel.state.refreshConversationNative = true
                    fragment.reloadExpAd.invoke()
                }
            }

            ClickCallbackLambda.Kind.REFRESH_AD -> {
                // Does the same as the experiment branch but without any condition. The flag is
                // set first, so it is already true when reloadExpAd runs.
                fragment.viewModel.state.refreshConversationNative = true
                fragment.reloadExpAd.invoke()
            }
        }


    }

}
