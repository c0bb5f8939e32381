/*
 * Coroutine body that turns a list into a subscription flag and then refreshes the main screen. It
 * stores whether the list is non-empty as the "isSubscribed" boolean in the activity's TinyDB. It
 * then hands UpdatePurchaseUiJob to e_2.X with the activity's lifecycle scope and the main
 * dispatcher. create builds a fresh instance carrying the same list and activity, and invoke runs
 * create and then invokeSuspend. Each invocation therefore executes on a new instance.
 */
package app.flow2;

import android.util.Log;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CheckSubscriptionsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final List subscriptions;

    public CheckSubscriptionsJob(List list, MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.subscriptions = list;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckSubscriptionsJob(this.subscriptions, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CheckSubscriptionsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine resumes with a failure result, so neither the flag nor the
        // UI job is touched in that case.
        ResultKt.throwOnFailure(obj);
        List list = this.subscriptions;
        Log.d("TAG", "onCreateCheckSubsList: " + list);
        // An empty list stores false; a list with any element, whatever it holds, stores true, so
        // one entry is enough to count as subscribed.
        boolean z = !list.isEmpty();
        MainActivity mainActivity = this.activity;
        if (z) {
            mainActivity.getTinyDB().putBoolean("isSubscribed", true);
        } else {
            mainActivity.getTinyDB().putBoolean("isSubscribed", false);
        }
        androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = com.bumptech.glide.c_2.a0(mainActivity);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The UI job runs only after the flag above is written.
        com.bumptech.glide.e_2.X(lifecycleScope, kotlinx.coroutines.Dispatchers.getMain(), 0, new UpdatePurchaseUiJob(mainActivity, null), 2);
        return Unit.INSTANCE;
    }
}
