/*
 * Wraps the logging for one ad event as a no-argument function, so it can be passed on as a plain
 * () -> Unit. The public constructor that is chosen fixes kind. Kind 1 first clears the host
 * activity's system UI visibility flags and then logs an impression. Kind 0 logs a click. Both
 * invoke branches call handleEvent, which branches on kind again.
 */
package app.download3

import android.app.Activity

import app.ads.AdPlacement

import app.download4.logDebug

class AdEventAction private constructor(
    @JvmField val kind: Int,
    @JvmField val host: VideoQualityBottomSheet,
    @JvmField val isAdLoaded: Boolean,
    @JvmField val adType: AdPlacement,
    @JvmField val activity: Activity
) : () -> Unit {
    /**
     * Putting host first in the argument list selects kind 1, the impression path.
     */
    constructor(
        host: VideoQualityBottomSheet,
        isAdLoaded: Boolean,
        adType: AdPlacement,
        activity: Activity
    ) : this(1, host, isAdLoaded, adType, activity)

    /**
     * Putting the flag first selects kind 0, the click path; the two public constructors differ
     * only in argument order.
     */
    constructor(
        isAdLoaded: Boolean,
        adType: AdPlacement,
        host: VideoQualityBottomSheet,
        activity: Activity
    ) : this(0, host, isAdLoaded, adType, activity)

    override fun invoke() {
        when (kind) {
            0 -> {
                handleEvent()
            }

            else -> {
                handleEvent()
            }
        }
    }

    fun handleEvent() {
        when (kind) {
            0 -> {
                logDebug(
                    "MonetizationPlanTag",
                    "onAdClicked: isAdLoaded:" + this.isAdLoaded + ", " + this.adType.name + " onAdShow activity: " + host.hostContext + ", " + this.activity
                )
            }

            else -> {
                // This is null when the host has no activity, and the safe calls then skip the
                // reset so only the log runs.
                val window = host.activity?.window
                window?.decorView?.systemUiVisibility = 0
                logDebug(
                    "MonetizationPlanTag",
                    "onAdImpression: isAdLoaded:" + this.isAdLoaded + ", " + this.adType.name + " onAdShow activity: " + host.hostContext + ", " + this.activity
                )
            }
        }
    }
}
