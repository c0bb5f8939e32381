/*
 * Reads the latest stored user record through the view model's repository and returns it as the
 * coroutine's result. invoke creates a new instance for the given continuation and runs the body
 * directly, so the value handed back is that record rather than Unit.
 */
package app.download;

import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InstagramUserLoadCoroutine extends SuspendLambda2 implements Function2 {
    public final DownloadViewModel repository;

    public InstagramUserLoadCoroutine(DownloadViewModel downloadViewModel, Continuation continuation) {
        super(2, continuation);
        this.repository = downloadViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InstagramUserLoadCoroutine(repository, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InstagramUserLoadCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Whatever getLatestInstagramUser returns is passed back unchanged.
        return this.repository.repository.getLatestInstagramUser();
    }
}
