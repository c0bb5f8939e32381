/*
 * A coroutine body for the private vault screen that hides the given header binding's list
 * container, submits the activity's vaultItems to its adapter, and posts a UiDispatchTask with
 * code 10, the activity and the captured list to the main looper 250 ms later.
 */
package app.downloads.ui;

import android.view.View;
import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.CoroutineScope;

import app.binding.HeaderBinding;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity;

import java.util.List;

import app.ui.adapters.DownloadedItemsAdapter;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;
import app.flow2.UiDispatchTask;

public final class PrivateVaultRevealJob extends SuspendLambda2 implements Function2 {
    public final HeaderBinding binding;
    public final PrivateVaultActivity activity;
    public final List items;

    public PrivateVaultRevealJob(HeaderBinding headerBinding, PrivateVaultActivity privateVaultActivity, List list, Continuation continuation) {
        super(2, continuation);
        this.binding = headerBinding;
        this.activity = privateVaultActivity;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrivateVaultRevealJob(this.binding, this.activity, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrivateVaultRevealJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The binding passed in is used here, not activity.binding, and it is dereferenced with no
        // check, so callers must pass a non-null one.
        this.binding.listContainer.setVisibility(View.GONE);
        PrivateVaultActivity context = this.activity;
        DownloadedItemsAdapter adapter = context.adapter;
        // A null adapter only skips the submit; the delayed task below is still posted.
        if (adapter != null) {
            // vaultItems is read from the activity at this moment and need not be the same list as
            // items.
            adapter.submitList(context.vaultItems);
        }
        // The task runs 250 ms later on the main looper, whether or not a list was submitted.
        new Handler(Looper.getMainLooper()).postDelayed(new UiDispatchTask(10, context, this.items), 250L);
        return Unit.INSTANCE;
    }
}
