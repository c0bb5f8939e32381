package continuations;

import kotlin.coroutines.Continuation;

/**
 * The base the coroutine bodies (create / invoke / invokeSuspend, each also a Function) extend:
 * Kotlin's own ContinuationImpl, so launch, async and withContext create, run and resume them as
 * real suspend lambdas. arity is the lambda's parameter count, as in SuspendLambda.
 */
public abstract class SuspendLambda2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final int arity;

    public SuspendLambda2(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }
}
