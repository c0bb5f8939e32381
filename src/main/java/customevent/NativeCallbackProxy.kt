package customevent

import mediation.MediationEventCallback

/** Holds the mediation callback a custom-event native ad's events go to. */
class NativeCallbackProxy(@JvmField val callback: MediationEventCallback)
