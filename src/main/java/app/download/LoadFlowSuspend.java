/*
 * Fetches the most recent user record from the view model's repository inside a coroutine and
 * returns it as the coroutine's result, unlike the other bodies here that return Unit. invoke
 * builds a copy bound to the given continuation and runs it.
 */
package app.download;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class LoadFlowSuspend extends SuspendLambda2 implements Function2 {
    public final DownloadViewModel viewModel;

    public LoadFlowSuspend(DownloadViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadFlowSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadFlowSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Whatever getLatestInstagramUser returns becomes the result as is.
        return viewModel.repository.getLatestInstagramUser();
    }
}
