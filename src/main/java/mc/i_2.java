package mc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * R8's name for kotlin.coroutines.jvm.internal.SuspendLambda. Kotlin code may not name that class
 * (it is internal to the stdlib), so Kotlin suspend lambdas written out by hand extend this.
 */
public abstract class i_2 extends SuspendLambda {
    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
