/*
 * A coroutine body that does no work: it rethrows a failed incoming result and otherwise completes
 * at once with Unit.
 */
package app.media.download;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;

public final class NoOpContinuation extends SuspendLambda2 implements Function2 {
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Ignores its first argument and always builds a fresh instance with arity 2, bound to the
        // given completion.
        return new NoOpContinuation(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NoOpContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public NoOpContinuation(int p1, Continuation continuation) {
        super(p1, continuation);
    }
}
