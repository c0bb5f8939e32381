/*
 * Produces views beneath a given view. Mode 0 hands the children to ViewTreeIterator with a
 * function opening each ViewGroup's children, and any other mode yields only direct children.
 */
package app.view.traversal

import android.view.View
import android.view.ViewGroup
import app.view.ViewTreeIterator

class ViewTreeSequence(
    private val view: View,
    private val mode: Int
) : Sequence<View> {
    override fun iterator(): Iterator<View> {
        return when (mode) {
            0 -> {
                return when (view) {
                    // A non-group view yields nothing in either mode.
                    !is ViewGroup -> emptyList<View>().iterator()
                    else -> ViewTreeIterator<View>(ChildViewIterator(view)) { (it as? ViewGroup)?.let(::ChildViewIterator) }
                }
            }
            else -> {
                return when (view) {
                    !is ViewGroup -> emptyList<View>().iterator()
                    else -> ChildViewIterator(view)
                }
            }
        }
    }
}
