/*
 * Expands a view into an iterator over its direct children, or null if it is not a ViewGroup.
 */
package app.view

import android.view.ViewGroup

object ChildViewsMapper : (android.view.View) -> Iterator<android.view.View>? {
    override fun invoke(view: android.view.View): Iterator<android.view.View>? = when(view) {
        is ViewGroup -> ViewGroupChildren(view).iterator()
        else -> null
    }
}
