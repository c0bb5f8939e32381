/*
 * Feeds items received from the holder's queue to its consumer, one at a time, until the holder's
 * remaining counter falls to zero.
 */
package app.callbacks

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import queues.MessageQueue
import app.support.ComponentHolder

suspend fun CountedCollectJob(
    holder: ComponentHolder
) {
    val givenCount = (holder.remaining as AtomicInteger).get()
    // With a start of 0, decrementing would skip 0 and never stop the loop.
    check(givenCount > 0)
    while (true) {
        val q = holder.scope as CoroutineScope
        q.ensureActive()
        val action = holder.consumer as suspend (Any?) -> Unit
        @Suppress("UNCHECKED_CAST")
        val cell = holder.queue as MessageQueue
        val item = cell.receive()
        action(item)
        if ((holder.remaining as AtomicInteger).decrementAndGet() == 0) break
    }
}
