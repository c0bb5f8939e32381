/*
 * Pairs two ExchangeItem values into a CombinedResult through a three-argument suspend callback.
 * Each invoke call builds a new instance for the continuation given as the third argument, stores
 * the two items on it and runs its body at once, returning the CombinedResult instead of Unit. The
 * receiving instance's own fields are left untouched.
 */
package app.download;

import app.callbacks.MediaLinkCallback;
import app.coroutines.Continuation;
import continuations.SuspendLambda2;
import app.network.exchange.ExchangeItem;
import app.results.CombinedResult;

import kotlin.ResultKt;
import kotlin.Unit;

public final class PairCombineCoroutine extends SuspendLambda2  implements MediaLinkCallback {
    public ExchangeItem first;
    public ExchangeItem second;

    public PairCombineCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        PairCombineCoroutine coroutine = new PairCombineCoroutine(3, (Continuation) p3);
        coroutine.first = (ExchangeItem) p1;
        coroutine.second = (ExchangeItem) p2;

        Object invokeSuspend = coroutine.invokeSuspend(Unit.INSTANCE);
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before the pair is built.
        ResultKt.throwOnFailure(result);

        ExchangeItem first = this.first;
        ExchangeItem second = this.second;

        return  new CombinedResult(first, second);

    }

}
