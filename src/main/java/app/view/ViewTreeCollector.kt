/*
 * Yields the view itself and then, for a ViewGroup, all its descendants in depth-first pre-order.
 */
package app.view

import android.view.View
import android.view.ViewGroup

class ViewTreeCollector(private val view: View) {

    fun collect() = sequence {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(ViewSequence(view, 0))
        }
    }
}
