/*
 * Builds bounded int and long draws on top of the abstract nextBits: power-of-two bounds are
 * masked to a bit count, and other bounds use rejection sampling. The Default companion forwards
 * every call to one platform instance taken from RandomProvider.
 */
package app.random

import app.exception.RandomProvider
import com.bumptech.glide.e_2
import java.io.Serializable

abstract class RandomBase {
  open fun nextInt(): Int = nextBits(32)

  open fun nextIntUntil(until: Int): Int = nextIntBounded(until)

  open fun nextIntBounded(until: Int): Int {
    require(until > 0) { e_2.k(0, until) }

    if (until <= 0 && until != Int.MIN_VALUE) {
      var next: Int
      do {
        next = nextInt()
      } while (next < 0 || next >= until)
      return next
    }

    var rv: Int
    // Power of two: for until = 8, 8 and -8 is 8, so bitCount is 3 and nextBits(3) yields 0..7
    // directly.
    if (until and -until == until) {
      val bitCount = 31 - Integer.numberOfLeadingZeros(until)
      rv = nextBits(bitCount)
    } else {
      var bits: Int
      do {
        bits = nextInt().ushr(1)
        rv = bits % until
      } while (bits - rv + (until - 1) < 0)
    }
    return rv
  }

  open fun nextLong(): Long =
    (nextInt().toLong() shl 32) +
      nextInt()

  open fun nextLongRange(from: Long, until: Long): Long {
    require(until > from) { e_2.k(from, until) }

    // When the span from from to until exceeds Long.MAX_VALUE, the difference overflows to
    // negative, and the final loop redraws whole longs until one falls in range.
    val range = until - from

    if (range > 0) {
      val rv: Long
      if (-range and range == range) {
        val rangeInt = range.toInt()
        val rangeUpperInt = range.ushr(32).toInt()
        // A power-of-two range under 2^32 needs one masked draw. A range of exactly 2^32 takes a
        // whole int, and a larger one takes nextBits for the high word plus a full low int.
        rv = if (rangeInt != 0) {
          val bitCount = 31 - Integer.numberOfLeadingZeros(rangeInt)
          (nextBits(bitCount).toLong() and 0xFFFFFFFF) + from
        } else {
          if (rangeUpperInt == 1) {
            (nextInt().toLong() and 0xFFFFFFFF) + from
          } else {
            val bitCount = 31 - Integer.numberOfLeadingZeros(rangeUpperInt)
            ((nextBits(bitCount).toLong() shl 32) +
                (nextInt().toLong() and 0xFFFFFFFF)) + from
          }
        }
      } else {
        while (true) {
          val bits = nextLong().ushr(1)
          val value = bits % range
          if (bits - value + (range - 1) >= 0) {
            rv = value + from
            break
          }
        }
      }
      return rv
    } else {
      while (true) {
        val next = nextLong()
        if (next in from until until) return next
      }
    }
  }

  abstract fun nextBits(bitCount: Int): Int

  companion object Default : RandomBase(), Serializable {
    private val platformRandom: RandomBase = RandomProvider.instance.platformRandom()

    override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)

    override fun nextInt(): Int = platformRandom.nextInt()

    override fun nextIntUntil(until: Int): Int = platformRandom.nextIntUntil(until)

    override fun nextIntBounded(until: Int): Int = platformRandom.nextIntBounded(until)

    override fun nextLong(): Long = platformRandom.nextLong()

    override fun nextLongRange(from: Long, until: Long): Long = platformRandom.nextLongRange(from, until)
  }
}
