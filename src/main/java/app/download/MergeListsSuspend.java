/*
 * Appends one list to another in a coroutine, then tells a two-argument callback which items were
 * added and for which url. target is shared by reference, so the caller sees it grow.
 */
package app.download;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class MergeListsSuspend  extends SuspendLambda2 implements Function2 {
    public final Function2 callback;

    public final ArrayList source;

    public final ArrayList target;

    public final String url;

    public MergeListsSuspend(ArrayList target, ArrayList source,
                             Function2 callback, String url, Continuation completion) {
        super(2, completion);
        this.target = target;
        this.source = source;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new MergeListsSuspend(this.target, this.source, this.callback, this.url, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MergeListsSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Appending comes first, so by the time callback runs target already holds the new items;
        // callback gets only source and url, not the merged list. Duplicates are not filtered out.
        this.target.addAll(this.source);
        this.callback.invoke(this.source, this.url);
        return Unit.INSTANCE;
    }
}
