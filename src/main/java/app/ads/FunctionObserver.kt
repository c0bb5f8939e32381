package app.ads

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Function1 to a LiveData Observer and forwards each value to it unchanged. Equality and
 * hash code come from the wrapped function, so a second wrapper around the same function matches
 * the first one when an observer is looked up or removed.
 */
class FunctionObserver(val kind: Int, val function: Function1<Any?, Any?>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two observers are equal only when the other one is also a FunctionAdapter whose delegate
        // equals this function.
        val otherObserver = other as? Observer<*> ?: return false
        if (otherObserver !is FunctionAdapter) return false
        return function == otherObserver.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        val function = function
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
