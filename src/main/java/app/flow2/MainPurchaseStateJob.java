/*
 * Coroutine body that returns the current user from the main activity's repository as the
 * coroutine's result. It differs from the other jobs here, which all return Unit. create builds a
 * fresh instance for the same activity before each run.
 */
package app.flow2;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MainPurchaseStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainPurchaseStateJob(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainPurchaseStateJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainPurchaseStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // invoke hands this value straight back to its caller, so whoever runs the job receives
        // the user object rather than Unit.
        return this.activity.getViewModel().repository.getCurrentUser();
    }
}
