/*
 * A fixed-capacity last-in-first-out pool for androidx Pools.Pool. Slots 0 until size hold pooled
 * instances, and every later slot is null. Both modes acquire and release the same way, except
 * that mode 1 also throws when an instance that is already pooled is released again.
 */
package app.pool

open class ObjectPool(maxSize: Int, @JvmField val mode: Int) : androidx.core.util.Pools.Pool<Any?> {

    @JvmField
    val items: Array<Any?>
    @JvmField
    var size: Int = 0

    /**
     * Both modes reject a maxSize of zero or less, and the capacity never grows after this.
     */
    init {
        if (mode != 1) {
            if (maxSize <= 0) {
                throw IllegalArgumentException("The max pool size must be > 0")
            }
            items = arrayOfNulls<Any?>(maxSize)
        } else {
            if (maxSize <= 0) {
                throw IllegalArgumentException("The max pool size must be > 0")
            }
            items = arrayOfNulls<Any?>(maxSize)
        }
    }

    // Takes the most recently released instance out of the pool, or null when empty
    override fun acquire(): Any? {
        when (mode) {
            0 -> {
                if (size > 0) {
                    val lastPooledIndex: Int = size - 1
                    val instance: Any? = items[lastPooledIndex]
                    // Clearing the slot stops the pool from holding on to an instance it has
                    // handed out. With capacity 2, releasing A then B gives size 2, and acquiring
                    // returns B, then A, then null.
                    items[lastPooledIndex] = null
                    size--
                    return instance
                }
                return null
            }
            else -> {
                if (size > 0) {
                    val lastPooledIndex: Int = size - 1
                    val instance: Any? = items[lastPooledIndex]
                    items[lastPooledIndex] = null
                    size--
                    return instance
                }
                return null
            }
        }
    }

    // Puts an instance back; mode 1 refuses an instance that is already pooled
    override fun release(instance: Any): Boolean {
        when (mode) {
            0 -> {
                // A full pool returns false and does not store the instance.
                if (size < items.size) {
                    items[size] = instance
                    size++
                    return true
                }
                return false
            }
            else -> {
                var inPool: Boolean = false
                // The scan compares by identity over the first size slots. An equal but separate
                // object is accepted.
                for (i: Int in 0 until size) {
                    if (items[i] === instance) {
                        inPool = true
                        break
                    }
                }
                // The duplicate check comes before the capacity check, so a duplicate throws even
                // when the pool is full.
                if (inPool) {
                    throw IllegalStateException("Already in the pool!")
                }
                if (size < items.size) {
                    items[size] = instance
                    size++
                    return true
                }
                return false
            }
        }
    }

}
