package app.download3

import app.download4.hide
import app.download4.logDebug

class AdFailureCallback : (String) -> Unit {
    private var host: AdLogger
    private var hideContainer: Boolean
    private var mode: Int

    private constructor(host: AdLogger, hideContainer: Boolean, mode: Int) {
        this.host = host
        this.hideContainer = hideContainer
        this.mode = mode
    }

    /**
     * Mode 0 runs the host's failure callback first, then hides the container only if failParent
     * is set.
     */
    constructor(host: AdLogger, failParent: Boolean) : this(host, failParent, 0)
    /**
     * Mode 1 always hides the container, then runs the host's fallback callback if one is set.
     */
    constructor(host: AdLogger) : this(host, true, 1)

    override fun invoke(message: String) {
        onAdFailed(message)
    }

    public fun onAdFailed(message: String) {
        when (mode) {
            0 -> {
                var failureCallback: Function0<Unit?>? = host.failureCallback
                if (failureCallback != null) {
                    failureCallback.invoke()
                }
                if (hideContainer) {
                    host.adContainer?.frame?.hide()
                }
                logDebug("MonetizationPlanTag", "loadExpBannerAd: onAdFailed")
            }
            else -> {
                if (hideContainer) {
                    host.adContainer?.frame?.hide()
                }
                host.fallbackCallback?.invoke()
            }
        }
    }
}
