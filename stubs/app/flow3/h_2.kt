// Stand-in for Kotlin's transforming sequence (the library copy that ViewTreeIterator's second
// constructor reads): c is the source sequence, b maps each of its items.
package app.flow3

class h_2<T, R>(@JvmField val c: Sequence<T>, @JvmField val b: (T) -> R)
