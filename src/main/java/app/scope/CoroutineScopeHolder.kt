/*
 * Wraps a CoroutineContext as a scope that close() cancels through its CoroutineKey element, with
 * no cause.
 */
package app.scope

import app.coroutines.CoroutineKey
import app.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    override fun close() {
        coroutineContext[CoroutineKey]?.cancel(null)
    }
}
