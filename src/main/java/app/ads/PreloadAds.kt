package app.ads

import android.content.Context

/**
 * Marks the ads as initialized, runs [onCompletion] and then triggers
 * the callbacks queued through [registerLoadCallback].
 */
suspend fun Context.preloadAds(onCompletion: (() -> Unit)? = null) {
    // Set before the flush so callbacks registered from here on fire directly.
    AdManager.pendingInit = true
    onCompletion?.invoke()

    // trigger the queued callbacks
    flushPendingCallbacks()
}
