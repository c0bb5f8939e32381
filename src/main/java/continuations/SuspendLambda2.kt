/*
 * Restricted variant of the suspend lambda base, with the same arity and toString behaviour but
 * built on RestrictedContinuationImpl.
 */
package continuations

import coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class RestrictedSuspendLambda(override val arity: Int, completion: Continuation<Any?>?) :
    RestrictedContinuationImpl(completion), FunctionBase<Any?> {

    /**
     * Without a completion it renders as a lambda; otherwise it defers to the parent's toString.
     */
    override fun toString(): String {
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
