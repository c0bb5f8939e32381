/*
 * Iterates a ViewGroup's direct children by index. remove() steps the index back, so it deletes
 * the child last returned and the next call sees the sibling that shifted down.
 */
package app.view

import android.view.View
import android.view.ViewGroup

class ViewChildIterator(private val group: ViewGroup) : MutableIterator<View> {

    private var index: Int = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        group.removeViewAt(--index)
    }
}
