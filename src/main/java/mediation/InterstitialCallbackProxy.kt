package mediation

/** Holds the mediation callback a mediated interstitial ad's show events go to. */
class InterstitialCallbackProxy(@JvmField val callback: MediationEventCallback)
