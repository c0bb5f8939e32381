/*
 * Wraps a one-argument callback in a two-argument suspend lambda. invoke builds a fresh instance
 * bound to the given continuation, and its body reports Boolean.TRUE to the callback once and
 * finishes with Unit. The scope argument is cast but not kept.
 */
package app.download;

import app.coroutines.Continuation;
import continuations.SuspendLambda2;
import app.runtime.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanCallbackCoroutine extends SuspendLambda2 implements Function2 {
    public final Function1 callback;

    public BooleanCallbackCoroutine(Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BooleanCallbackCoroutine(callback, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance per call ties each run to its own continuation, while the callback
        // reference is shared by all copies.
        return ((BooleanCallbackCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure, so the callback is only reached on a
        // normal start.
        ResultKt.throwOnFailure(result);
        this.callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
