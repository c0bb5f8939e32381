/*
 * A coroutine body for the downloaded-videos screen that hides the loading layout, starts a list
 * refresh through RefreshListCoroutine on the default dispatcher, and posts a UiDispatchTask to
 * the main looper 250 ms later. The same activity and item list are passed on to that task. create
 * rebuilds the job from the captured binding, activity and list for each continuation, and invoke
 * chains create with invokeSuspend, so each launch runs the body once straight through.
 */
package app.downloads.ui;

import android.view.View;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import kotlinx.coroutines.CoroutineScope;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity;


import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;
import content.BrowserContentBinding;
import app.flow2.UiDispatchTask;

public final class DownloadedVideosRevealJob extends SuspendLambda2 implements Function2 {
    public final BrowserContentBinding binding;
    public final DownloadedVideosActivity activity;
    public final List items;

    public DownloadedVideosRevealJob(BrowserContentBinding browserContentBinding, DownloadedVideosActivity downloadedVideosActivity, List list, Continuation continuation) {
        super(2, continuation);
        this.binding = browserContentBinding;
        this.activity = downloadedVideosActivity;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadedVideosRevealJob(this.binding, this.activity, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadedVideosRevealJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered as the resume value; invoke always passes Unit.INSTANCE, so
        // a direct call goes on.
        ResultKt.throwOnFailure(obj);
        ((LinearLayout) this.binding.loadingLayout).setVisibility(View.GONE);
        DownloadedVideosActivity downloadedVideosActivity = this.activity;
        androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = com.bumptech.glide.c_2.a0(downloadedVideosActivity);
        // The refresh runs on the default dispatcher, tied to the activity passed to c_2.a0.
        com.bumptech.glide.e_2.X(lifecycleScope, kotlinx.coroutines.Dispatchers.getDefault(), 0, (scope, continuation) -> { new RefreshListCoroutine(downloadedVideosActivity).run(); return Unit.INSTANCE; }, 2);
        // This task runs 250 ms after the post, after this body has returned; 9 is the code handed
        // to UiDispatchTask and items is the list captured at construction. Nothing else orders it
        // against the refresh launched above.
        new Handler(Looper.getMainLooper()).postDelayed(new UiDispatchTask(9, downloadedVideosActivity, this.items), 250L);
        return Unit.INSTANCE;
    }
}
