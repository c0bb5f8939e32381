/*
 * Runs one of four actions, chosen by the mode fixed at construction, each time it is invoked with
 * a value. Mode 0 shares the current video only for a true result, 1 cancels the argument runnable
 * on the holder's handler, 2 emits the argument into the item flow, and any other mode handles the
 * request under the tracker's lock.
 */
package app.ui

import android.view.View
import app.flow.ItemFlowHandler
import app.handlers.HandlerHolder
import app.request.RequestTracker

class GenericCallback(
    private val mode: Int,
    private val target: Any,
    private val argument: Any
) : Function1<Any?, Unit> {
    /**
     * Casts are not checked against the mode, so a target or argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                if (p1 as Boolean) {
                    val fragment = target as VideoItemFragment
                    val view = argument as View
                    fragment.shareCurrentVideo(view)
                }
            }
            1 -> {
                val handler = (target as HandlerHolder).handler
                val runnable = argument as Runnable
                handler.removeCallbacks(runnable)
            }
            2 -> {
                val flow = target as ItemFlowHandler
                val item = argument
                flow.emit(item)
            }
            else -> {
                val requestManagerTracker = target as RequestTracker
                val request = argument as com.bumptech.glide.n_2
                // The tracker itself is the lock guarding the request
                synchronized(requestManagerTracker) {
                    request.d()
                }
            }
        }
    }
}
