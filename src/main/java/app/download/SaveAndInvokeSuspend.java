/*
 * Runs a caller's action and then forwards a downloaded post to the view model in a coroutine:
 * invokeSuspend calls action with no arguments, then onPostDownloadResponse with the model and
 * listener. invoke builds a copy tied to the given continuation and runs it.
 */
package app.download;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel;

import app.callbacks2.TaskCallback;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class SaveAndInvokeSuspend extends SuspendLambda2 implements Function2 {
    public final Function0 action;

    public final LocalPostModel model;

    public final TaskCallback listener;

    public final DownloadViewModel viewModel;

    public SaveAndInvokeSuspend(Function0 action, DownloadViewModel viewModel,
                                LocalPostModel model, TaskCallback listener,
                                Continuation completion) {
        super(2, completion);
        this.action = action;
        this.viewModel = viewModel;
        this.model = model;
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Carries the same four captured values into each new instance.
        return new SaveAndInvokeSuspend(this.action, this.viewModel, this.model, this.listener, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveAndInvokeSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The action goes first, so whatever it changes is in place before onPostDownloadResponse
        // runs; if it throws, the model is not forwarded.
        action.invoke();
        viewModel.onPostDownloadResponse(this.model, this.listener);
        return Unit.INSTANCE;
    }
}
