/*
 * Describes itself using the same text as SystemTimeSource's toString.
 */
package time

@ExperimentalTime
internal object MonotonicTimeSource {
    override fun toString(): String = SystemTimeSource.toString()
}
