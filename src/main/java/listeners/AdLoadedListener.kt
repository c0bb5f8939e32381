package listeners

/** Told when the status list's native ad has loaded. */
typealias AdLoadedListener = () -> Unit
