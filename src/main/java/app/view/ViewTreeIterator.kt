/*
 * Flattens a tree lazily in pre-order. Each item's non-empty child iterator is pushed in place of
 * the current one, and exhausted iterators are popped.
 */
package app.view

class ViewTreeIterator<T>(private var current: Iterator<T>, private val expand: (T) -> Iterator<T>?) : Iterator<T> {
    private val stack = mutableListOf<Iterator<T>>()

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): T {
        val next = current.next()
        val subIterator = expand(next)
        if (subIterator != null && subIterator.hasNext()) {
            stack.add(current)
            current = subIterator
        } else {
            // Popping here keeps hasNext accurate after a last leaf.
            while (!current.hasNext() && stack.isNotEmpty()) current = stack.removeAt(stack.lastIndex)
        }
        return next
    }
}
