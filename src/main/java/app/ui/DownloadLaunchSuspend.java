package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Starts DeleteByPathTask from the scope this coroutine was created with.
 */
public final class DownloadLaunchSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final boolean autoDownload;
    public final HomeFragment fragment;
    public final String url;
    public Object scope;

    public DownloadLaunchSuspend(HomeFragment homeFragment, String url, boolean autoDownload, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
        this.url = url;
        this.autoDownload = autoDownload;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        String url = this.url;
        boolean autoDownload = this.autoDownload;
        DownloadLaunchSuspend downloadLaunchSuspend = new DownloadLaunchSuspend(this.fragment, url, autoDownload, continuation);
        // invokeSuspend casts this stored scope back, so create must run before invokeSuspend.
        downloadLaunchSuspend.scope = value;
        return downloadLaunchSuspend;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadLaunchSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.a(result);
        com.bumptech.glide.e_2.X((kotlinx.coroutines.CoroutineScope) this.scope, kotlinx.coroutines.Dispatchers.getIO(), 0, new DeleteByPathTask(this.fragment, this.url, this.autoDownload, null), 2);
        return Unit.a;
    }
}
