/*
 * Adapts the ads SDK's listener callbacks to one owner object, chosen by kind. Each callback runs
 * the base AdListener behaviour and then branches on kind. For load failures, the base call comes
 * inside the branch instead. Only kind 1 reacts: a click is logged as a language-screen event, and
 * a failed load clears the splash repository's isLoadingAd flag.
 */
package app.download4

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

import app.network.exchange.AdErrorFactory

/**
 * kind selects the owner type: 1 SplashActivity (the language screen's native ad). Kind 0
 * (GuideButtonClickListener) and the merged library owners 2 and 3 stay out: nothing builds them.
 */
class AdListenerAdapter(
    val owner: Any,
    val kind: Int,
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        when (kind) {
            // Only kind 1 logs the click; every other kind ignores it after the base call.
            1 -> AdErrorFactory.logEvent("LanguageScreen", "NativeAdClicked")
            else -> Unit
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        when (kind) {
            else -> Unit
        }
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        when (kind) {
            1 -> {
                // This cast assumes kind 1 was built with a SplashActivity owner; any other owner
                // throws ClassCastException here.
                val a = owner as SplashActivity
                // The flag is cleared before the base callback runs, so code that reads
                // isLoadingAd no longer sees a load in progress after a failure.
                a.viewModel.repository.isLoadingAd = false
                super.onAdFailedToLoad(p0)
            }
            else -> super.onAdFailedToLoad(p0)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        when (kind) {
            else -> Unit
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        when (kind) {
            else -> Unit
        }
    }

    override fun onAdOpened() {
        super.onAdOpened()
        when (kind) {
            else -> Unit
        }
    }

}
