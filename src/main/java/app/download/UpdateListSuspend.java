/*
 * Hands the view model's queued items to a callback in a coroutine, logs that the list was sent,
 * then calls i with TRUE on the repository's errorState. invoke makes a copy bound to the given
 * continuation and runs it.
 */
package app.download;

import android.util.Log;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class UpdateListSuspend  extends SuspendLambda2 implements Function2 {
    public final Function1 callback;

    public final DownloadViewModel viewModel;

    public UpdateListSuspend(DownloadViewModel viewModel, Function1 callback, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdateListSuspend(this.viewModel, this.callback, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateListSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DownloadViewModel viewModel = this.viewModel;

        ArrayList list = viewModel.queuedItems;
        // callback receives the queuedItems list itself, not a copy, so later changes to the view
        // model's list show through to the receiver.
        this.callback.invoke(list);
        String str = viewModel.getLogTag();

        Log.d(str, "updatUICheckSizeI: sending finally ");
        // This runs after the callback, so errorState is touched only once the list has been
        // delivered.
        viewModel.repository.errorState.i(Boolean.TRUE);
        return Unit.INSTANCE;
    }

}
