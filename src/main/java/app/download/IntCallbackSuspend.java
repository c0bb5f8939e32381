/*
 * Runs a one-argument callback with a fixed int inside a coroutine; PauseDownloadSuspend builds
 * one with the paused item's position and passes it to e_2.X along with the main dispatcher.
 * invoke makes a copy tied to the given continuation and calls invokeSuspend.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class IntCallbackSuspend  extends SuspendLambda2 implements Function2 {
    public final Function1 callback;

    public final int value;

    public IntCallbackSuspend(Function1 callback, int value, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new IntCallbackSuspend(this.callback, this.value, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntCallbackSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The int is boxed because Function1 takes an Object argument.
        this.callback.invoke(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
