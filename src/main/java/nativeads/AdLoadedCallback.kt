package nativeads

import listeners.AdLoadedListener

/** The native ad's onLoaded: hands on to the list's listener (kind 1 for the status list). */
class AdLoadedCallback(private val listener: AdLoadedListener, val kind: Int) : () -> Unit {
    override fun invoke() = listener()
}
