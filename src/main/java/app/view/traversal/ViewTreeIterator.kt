/*
 * Walks the views beneath a root using a stack of child sequences, or, in its second form, maps
 * each element of a given sequence. In the first form the root itself is never returned: its
 * children come first. Each non-empty ViewGroup returned pushes its children, which are taken
 * last-in-first-out once the current list is exhausted.
 */
package app.view.traversal

import android.view.View
import android.view.ViewGroup
import java.util.NoSuchElementException
import app.flow3.h_2

@Suppress("UNCHECKED_CAST")
class ViewTreeIterator : Iterator<View> {
    private var current: Iterator<View>
    private val state: Int
    /**
     * Holds the sequence stack when state is 0 and the h_2 source when state is 1.
     */
    private val pending: Any

    constructor(view: View) {
        val seqs = arrayListOf<Sequence<View>>(ViewTreeSequence(view, 1))
        current = seqs.removeLast().iterator()
        state = 0
        pending = seqs
    }

    constructor(sequence: h_2<*, View>) {
        current = (sequence.c as Sequence<View>).iterator()
        state = 1
        pending = sequence
    }

    override fun hasNext(): Boolean {
        when (state) {
            0 -> {
                if (current.hasNext()) return true
                else {
                    val pending = pending as ArrayList<Sequence<View>>
                    if (pending.isNotEmpty()) {
                        current = pending.removeLast().iterator()
                    }
                }
                return current.hasNext()
            }
            else -> {
                return current.hasNext()
            }
        }
    }

    override fun next(): View {
        when (state) {
            0 -> {
                if (hasNext()) {
                    val view = current.next()
                    // Example: root children A(a1), B(b1) yield A, B, b1, a1.
                    if (view is ViewGroup && view.childCount > 0) {
                        val pending = pending as ArrayList<Sequence<View>>
                        pending.add(ViewTreeSequence(view, 1))
                    }
                    return view
                } else throw NoSuchElementException()
            }
            else -> {
                return ((pending as h_2<*, View>).b as (View) -> View)(current.next())
            }
        }
    }
}
