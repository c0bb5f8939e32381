/*
 * Pairs a value with the Duration it was timed at, giving equality by content: equal when both
 * value and duration are equal, with hashCode built from the same two fields.
 */
package time

public class TimedValue<out T>(public val value: T, public val duration: Duration) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is TimedValue<*>) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return duration == other.duration
    }

    override fun hashCode(): Int {
        // A null value hashes as 0.
        var result: Int = if (value != null) value.hashCode() else 0
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimedValue(value=$value, duration=$duration)"
    }
}
