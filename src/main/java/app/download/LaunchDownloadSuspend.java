/*
 * Hands a link download to InstagramScrapeCoroutine from within a coroutine. create stores the
 * incoming scope object in scope, and invokeSuspend passes that scope, the main dispatcher and a
 * lambda to e_2.X; the lambda builds a new InstagramScrapeCoroutine from the captured activity,
 * listener, view model, url and label and calls its run with the continuation it receives.
 */
package app.download;

import android.app.Activity;

import app.callbacks2.TaskCallback;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class LaunchDownloadSuspend extends SuspendLambda2 implements Function2 {
    /**
     * Set only by create, so an instance built directly by the constructor still holds null here
     * when invokeSuspend runs.
     */
    public Object scope;

    public final Activity activity;

    public final TaskCallback listener;

    public final String label;

    public final DownloadViewModel viewModel;

    public final String url;

    public LaunchDownloadSuspend(Activity activity, TaskCallback listener,
                                 DownloadViewModel viewModel, String url,
                                 String label,
                                 Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.viewModel = viewModel;
        this.url = url;
        this.listener = listener;
        this.label = label;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        Activity activity1 = activity;
        DownloadViewModel viewModel1 = viewModel;
        LaunchDownloadSuspend suspend = new LaunchDownloadSuspend(activity1, this.listener, viewModel1, this.url, this.label, completion);
        suspend.scope = obj;
        return suspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((  LaunchDownloadSuspend  ) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;

        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();

        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

        Activity activity2 = activity;

        DownloadViewModel viewModel = this.viewModel;

        String url = this.url;

        TaskCallback listener = this.listener;

        String label = this.label;

        // A new InstagramScrapeCoroutine is made each time the lambda runs, so no scraper state
        // carries between launches; the lambda's first argument is not used.
        com.bumptech.glide.e_2.X(scope, mainDispatcher, 0, (launched, continuation) -> new InstagramScrapeCoroutine(activity2, listener, viewModel, url, label).run(continuation), 2);
        return Unit.INSTANCE;

    }
}
