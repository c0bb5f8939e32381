/*
 * Coroutine body whose only work is calling DownloadedVideosFragment.onLoadFinished on its owner;
 * create and invoke rebuild and run the lambda around the same fragment.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final DownloadedVideosFragment owner;

    public ResetSuspend(DownloadedVideosFragment downloadedVideosFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = downloadedVideosFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ResetSuspend(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.a(result);
        DownloadedVideosFragment downloadedVideosFragment = this.owner;
        // Unlike ModelsUpdateSuspend, onLoadFinished runs here with no list check and no view
        // changes afterwards.
        DownloadedVideosFragment.onLoadFinished(downloadedVideosFragment);
        downloadedVideosFragment.getClass();
        return Unit.a;
    }
}
