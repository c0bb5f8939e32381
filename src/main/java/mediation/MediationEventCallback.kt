package mediation

/**
 * What a mediated full-screen ad reports back to its mediation adapter while it shows
 * (AdCallbackRouter's kinds 4 to 7 hand the SDK's events on through it).
 */
interface MediationEventCallback {
    fun onAdOpened()
    fun onAdClosed()
    fun onAdImpression()
    fun onAdClicked()
    fun onAdFailedToShow(code: Int, message: String)
}
