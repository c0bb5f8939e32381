/*
 * Keeps a shared empty cache entry and a mutable cached-entry slot.
 */
package continuations

import cache.CacheEntry

internal object CallbackCoroutine {
    val emptyEntry: CacheEntry = CacheEntry(null, null, null)
    var cachedEntry: CacheEntry? = null
}
