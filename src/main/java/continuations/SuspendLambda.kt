/*
 * Suspend lambda base that adds a fixed arity and renders itself as a lambda when it has no
 * completion.
 */
package continuations

import coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambda(override val arity: Int, completion: Continuation<Any?>?) :
    ContinuationImpl(completion), FunctionBase<Any?> {

    /**
     * A null completion gives a lambda-style rendering; otherwise the inherited text is used.
     */
    override fun toString(): String {
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
