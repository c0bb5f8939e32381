/*
 * Coroutine body that refreshes a HomeFragment's list. It runs an ActionHandler with the story
 * list through UiThreadRunner, then posts a TaskRunnable with the same list and the FormBinding
 * holder to the main looper.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.actions.ActionHandler;
import app.ui3.TaskRunnable;
import app.binding.FormBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;
import threading.UiThreadRunner;

public final class RefreshAdsContinuation extends SuspendLambda2 implements Function2 {
    public final FormBinding $holder;
    public final List $storyList;
    public final HomeFragment this$0;

    public RefreshAdsContinuation(HomeFragment homeFragment, List list, FormBinding formBinding, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeFragment;
        this.$storyList = list;
        this.$holder = formBinding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.$storyList;
        FormBinding formBinding = this.$holder;
        return new RefreshAdsContinuation(this.this$0, list, formBinding, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshAdsContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before either task is scheduled.
        ResultKt.throwOnFailure(obj);
        ActionHandler action = new ActionHandler(27, this.$storyList, this.this$0);
        UiThreadRunner.run(this.this$0, action);
        Looper looper = Looper.getMainLooper();
        // postDelayed takes milliseconds, so TaskRunnable runs on the main thread no sooner than
        // 500 ms after this line.
        new Handler(looper).postDelayed(new TaskRunnable(this.$storyList, this.$holder, 27), 500L);
        return Unit.INSTANCE;
    }
}
