package home

import app.ui.ActivityCallbacks
import extensions.FragmentExt

/**
 * The answer of resolveUrlPlatform: (allowed, platform). An allowed link goes on to [callback] with
 * true; a refused one (YouTube, or a social site while those are off) gets the not-supported dialog.
 */
class PlatformResultCallback(
    private val fragment: AdFragment,
    private val callback: Function1<*, *>,
    private val kind: Int
) : (Boolean, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(allowed: Boolean, platform: Int) {
        if (allowed) {
            (callback as Function1<Any?, Any?>).invoke(true)
        } else {
            FragmentExt.runSafely(fragment, ActivityCallbacks.APP_OPEN_LOADER_2)
        }
    }
}
