package customevent

import mediation.MediationEventCallback

/** Holds the mediation callback a custom-event app open ad's events go to. */
class AppOpenCallbackProxy(@JvmField val callback: MediationEventCallback)
