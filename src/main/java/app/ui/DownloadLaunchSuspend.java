/*
 * Coroutine lambda that forwards a URL and an auto-download flag to a DeleteByPathTask. create
 * copies the fragment, URL and flag into a fresh instance and also keeps the scope it receives.
 * invokeSuspend then passes that scope, the IO dispatcher and a lambda that builds and runs the
 * task to e_2.X.
 */
package app.ui;

import home.AdFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadLaunchSuspend extends continuations.SuspendLambda2 implements Function2 {
    public final boolean autoDownload;
    public final AdFragment fragment;
    public final String url;
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so an instance not made
     * through create holds null here.
     */
    public Object scope;

    public DownloadLaunchSuspend(AdFragment homeFragment, String url, boolean autoDownload, kotlin.coroutines.Continuation continuation) {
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
        // Keeps the receiving scope so invokeSuspend can pass it on later.
        downloadLaunchSuspend.scope = value;
        return downloadLaunchSuspend;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadLaunchSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AdFragment fragment = this.fragment;
        String url = this.url;
        boolean autoDownload = this.autoDownload;
        // A new DeleteByPathTask with the captured values is built each time the inner lambda
        // runs; invokeSuspend returns Unit as soon as e_2.X returns.
        com.bumptech.glide.e_2.X((kotlinx.coroutines.CoroutineScope) this.scope, kotlinx.coroutines.Dispatchers.getIO(), 0, (Function2) (scope, continuation) -> new DeleteByPathTask(fragment, url, autoDownload).run((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation), 2);
        return Unit.INSTANCE;
    }
}
