/*
 * Builds a standard-size AdMob banner for one placement and reports the outcome through the
 * caller's callbacks. loadBanner uses the placement's remote config when one exists, else its own.
 * It stops with onDenied when the fragment has no context, the container is null or the config
 * hides the ad. The AdView joins the container only after it loads, and the companion holds one
 * shared instance.
 */
package ads

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ads.AdPlacement
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Loads a placement's banner into a screen's ad container and reports back: loaded (shown), failed
 * (with the message), clicked, impression, or denied (the remote config turns the placement off).
 */
class BannerAdManager private constructor() {

    fun loadBanner(
        fragment: Fragment,
        placement: AdPlacement,
        container: FrameLayout?,
        onLoaded: () -> Unit,
        onFailed: Function1<Any?, Unit>,
        onClicked: () -> Unit,
        onImpression: () -> Unit,
        onDenied: () -> Unit
    ) {
        val context = fragment.context
        val config = placement.adConfig.fetchAdConfigFromRemote(placement.name) ?: placement.adConfig
        if (context == null || container == null || !config.isAdShow) {
            onDenied()
            return
        }
        // A new AdView is made on each call and sends its own request. The manager keeps no
        // reference to it.
        val adView = AdView(context)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(config.adId)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Earlier banners are cleared first, so repeated loads into one container leave
                // only the newest.
                container.removeAllViews()
                container.addView(adView)
                container.visibility = View.VISIBLE
                onLoaded()
            }

            // onFailed receives only the error's message string, not the LoadAdError itself.
            override fun onAdFailedToLoad(error: LoadAdError) {
                onFailed(error.message)
            }

            override fun onAdClicked() = onClicked()
            override fun onAdImpression() = onImpression()
        })
        adView.loadAd(AdRequest.Builder().build())
    }

    companion object {
        @JvmField
        val instance = BannerAdManager()

        /**
         * A banner with the default click handling: a click and an impression both run [onClicked].
         */
        @JvmStatic
        fun showBannerWithDefaults(
            manager: BannerAdManager,
            fragment: Fragment,
            placement: AdPlacement,
            container: FrameLayout?,
            onLoaded: () -> Unit,
            onFailed: Function1<Any?, Unit>,
            onClicked: () -> Unit,
            onDenied: () -> Unit,
            mask: Int
        ) {
            manager.loadBanner(fragment, placement, container, onLoaded, onFailed, onClicked, onClicked, onDenied)
        }
    }
}
