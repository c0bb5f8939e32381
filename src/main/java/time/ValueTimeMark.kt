/*
 * A time mark that holds one raw reading from SystemTimeSource and hands elapsed-time and
 * difference math to that source's elapsedFrom and diffReadings. Ordering is found by comparing
 * the difference with zero. Subtracting or comparing a mark of any other TimeMark type throws
 * IllegalArgumentException.
 */
package time

@ExperimentalTime
internal class ValueTimeMark @PublishedApi internal constructor(val reading: Long) : TimeMark {
    private companion object {
        private fun elapsedSince(reading: Long): Duration = SystemTimeSource.elapsedFrom(reading)
    }

    override fun elapsedNow(): Duration = elapsedSince(reading)

    override fun compareTo(other: TimeMark): Int = (this - other).compareTo(Duration.ZERO)

    /**
     * Equality and hashing use only the reading, so two marks with equal readings are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean = other is ValueTimeMark && reading == other.reading

    override fun hashCode(): Int = reading.hashCode()

    override operator fun minus(other: TimeMark): Duration =
        if (other is ValueTimeMark) SystemTimeSource.diffReadings(reading, other.reading)
        else throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: $this and $other")

    override fun toString(): String = "ValueTimeMark(reading=$reading)"
}
