package app.download4

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity

import app.network.exchange.AdErrorFactory
import hb.d_2
import lb.b_2

/**
 * kind selects the owner type: 0 GuideButtonClickListener, 1 SplashActivity, 2 d_2, 3 b_2.
 */
class AdListenerAdapter(
    val owner: Any,
    val kind: Int,
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        when (kind) {
            1 -> AdErrorFactory.logEvent("LanguageScreen", "NativeAdClicked")
            2 -> (owner as d_2).c.onAdClicked()
            3 -> (owner as b_2).c.onAdClicked()
            else -> Unit
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        when (kind) {
            2 -> (owner as d_2).c.onAdClosed()
            3 -> (owner as b_2).c.onAdClosed()
            else -> Unit
        }
    }

    /**
     * Unlike the other callbacks, which ignore unknown kinds, any kind other than 0, 1 or 2 is
     * cast to b_2 here.
     */
    override fun onAdFailedToLoad(p0: LoadAdError) {
        when (kind) {
            // Kind 0 reports the message and does not call super.
            0 -> (owner as GuideButtonClickListener).showError(p0.message)
            1 -> {
                val a = owner as SplashActivity
                // The loading flag is cleared on failure so the view model stops waiting on this
                // ad.
                a.getMainViewModel().viewModel.isLoading = false
                super.onAdFailedToLoad(p0)
            }
            2 -> {
                val a = owner as d_2
                super.onAdFailedToLoad(p0)
                // The failed ad view is removed from its container before the owner's listener
                // gets the error code; both the container and the view may be null.
                val container = a.d.g
                if (container != null) {
                    val adView = a.d.j
                    if (adView != null) {
                        container.removeView(adView)
                    }
                }
                a.c.onAdFailedToLoad(p0.getCode(), p0.getMessage())
            }
            else -> {
                val a = owner as b_2
                super.onAdFailedToLoad(p0)
                val container = a.d.g
                if (container != null) {
                    val adView = a.d.j
                    if (adView != null) {
                        container.removeView(adView)
                    }
                }
                a.c.onAdFailedToLoad(p0.getCode(), p0.getMessage())
            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        when (kind) {
            2 -> (owner as d_2).c.onAdImpression()
            3 -> (owner as b_2).c.onAdImpression()
            else -> Unit
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        when (kind) {
            2 -> (owner as d_2).c.onAdLoaded()
            3 -> (owner as b_2).c.onAdLoaded()
            else -> Unit
        }
    }

    override fun onAdOpened() {
        super.onAdOpened()
        when (kind) {
            2 -> (owner as d_2).c.onAdOpened()
            3 -> (owner as b_2).c.onAdOpened()
            else -> Unit
        }
    }

}
