/*
 * Base continuation that has a coroutine context and lazily wraps itself for dispatch.
 * intercepted() looks up the context's interceptor once and caches the result.
 * releaseIntercepted() later detaches any reusable child and replaces the cache with
 * CompletedContinuation.
 */
package continuations

import coroutines.Continuation
import coroutines.ContinuationInterceptor
import coroutinescore.CancellableContinuationImpl
import coroutinescore.CoroutineDispatcher
import coroutinesinternal.DispatchedContinuation
import coroutinesinternal.DispatchedSymbols
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl constructor(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {

    /**
     * Takes the completion's context; a null completion leaves the context null.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Reading the context throws if none was supplied.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Only the first call builds anything: with an interceptor the result is a
     * DispatchedContinuation, without one it is this object itself.
     */
    fun intercepted(): Continuation<Any?> {
        return intercepted ?: (context[ContinuationInterceptor.Key]
            ?.let { DispatchedContinuation(it as CoroutineDispatcher, this) } ?: this)
            .also { intercepted = it }
    }

    override fun releaseIntercepted() {
        val localIntercepted = intercepted
        // Nothing needs releasing if interception never happened or returned this object itself.
        if (localIntercepted != null && localIntercepted !== this) {
            // The interceptor is required to still be in the context here.
            context[ContinuationInterceptor.Key]!!
            val dispatched = localIntercepted as DispatchedContinuation<*>
            // Wait until the reusable continuation is no longer claimed
            while (DispatchedContinuation.reusableContinuationUpdater.get(dispatched) === DispatchedSymbols.REUSABLE_CLAIMED) {
            }
            (DispatchedContinuation.reusableContinuationUpdater.get(dispatched) as? CancellableContinuationImpl<*>)
                ?.detachChild()
        }
        // After release, intercepted() returns this marker instead of building a new wrapper.
        intercepted = CompletedContinuation
    }
}
