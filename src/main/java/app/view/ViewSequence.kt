/*
 * The iterator depends on type. 0 walks a ViewGroup's descendants depth-first through
 * ViewTreeIterator, 1 (the BufferedReader constructor) hands this sequence to
 * LineSequenceIterator, 2 runs a sequence builder block, and any other value returns source as the
 * iterator.
 */
package app.view

import android.view.ViewGroup
import app.io.LineSequenceIterator
import java.io.BufferedReader

class ViewSequence(private val source: Any, private val type: Int) : Sequence<Any?> {

    constructor(reader: BufferedReader) : this(reader, 1)

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Any?> = when (type) {
        0 -> ViewTreeIterator(ViewGroupChildren(source as ViewGroup).iterator(), ChildViewsMapper)
        1 -> LineSequenceIterator(this)
        2 -> kotlin.sequences.iterator(source as suspend SequenceScope<Any?>.() -> Unit)
        else -> source as Iterator<Any?>
    }
}
