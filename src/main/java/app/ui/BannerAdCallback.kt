/*
 * A no-argument callback whose mode picks an action on the owning fragment's ad container. In mode
 * 0 the banner-loading flag is cleared and the ad is shown, and mode 1 hides the container unless
 * the ad is loaded. Mode 2 shows a native ad, and any other mode hides the container unless the ad
 * is ready. The invoke method always delegates to execute, which does the dispatch.
 */
package app.ui

import home.AdFragment

import android.widget.FrameLayout
import app.ads.AdManager
import app.ads.AdPlacement
import app.download4.hide
import app.download4.logDebug

class BannerAdCallback(
	val owner: AdFragment,
	val adRequest: AdPlacement,
	val mode: Int
) : () -> Unit {

	/**
	 * The secondary constructor takes its arguments in reverse order and fixes the mode at 2.
	 */
	constructor(adRequest: AdPlacement, owner: AdFragment) : this(owner, adRequest, 2)

	override fun invoke() {
		when (mode) {
			0 -> execute()
			1 -> execute()
			2 -> execute()
			else -> execute()
		}
	}

	private fun execute() {
		when (mode) {
			0 -> {
				logDebug(owner.logTag, "loadExpBannerAd: onAdLoaded")
				owner.viewModel.state.isBannerLoading = false
				// When the binding is null, the nullable cast passes null on to the ad manager.
				AdManager.showAd(adRequest, owner.binding?.adContainer as FrameLayout?)
			}

			1 -> {
				logDebug(owner.logTag, "loadExpBannerAd: onAdRequestDenied")
				if (!app.ads.AdManager.isAdLoaded(adRequest)) (owner.binding?.adContainer as FrameLayout?)?.hide()
			}

			2 -> AdManager.showNativeAd(adRequest, owner.binding?.adContainer as FrameLayout?)
			else -> {
				logDebug(owner.logTag, "loadNative: CONVERSATION_NATIVE_NO_REFRESH_AD onAdRequestDenied")
				if (!app.ads.AdManager.isAdReady(adRequest)) (owner.binding?.adContainer as FrameLayout?)?.hide()
			}
		}
	}
}
