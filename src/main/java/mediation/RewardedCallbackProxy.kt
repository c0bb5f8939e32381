package mediation

/** Holds the mediation callback a mediated rewarded ad's show events go to. */
class RewardedCallbackProxy(@JvmField val callback: MediationEventCallback)
