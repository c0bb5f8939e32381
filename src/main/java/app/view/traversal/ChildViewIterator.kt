/*
 * Iterates a ViewGroup's direct children in index order.
 */
package app.view.traversal

import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class ChildViewIterator(
    private val view: ViewGroup
) : Iterator<View> {
    /**
     * Captured once; a later count change, e.g. an added child, makes hasNext throw, while a
     * same-count swap goes unnoticed.
     */
    private val size: Int = view.childCount
    private var index: Int = 0

    override fun hasNext(): Boolean {
        val actual = view.childCount
        if (actual != size) throw ConcurrentModificationException()
        return index < size
    }

    override fun next(): View {
        if (hasNext()) {
            val next = index++
            return view.getChildAt(next)
        } else throw NoSuchElementException()
    }
}
