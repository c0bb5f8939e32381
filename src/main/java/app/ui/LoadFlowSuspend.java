/*
 * Coroutine body that returns what getAll gives from the repository of the settings fragment's
 * DownloadViewModel; create and invoke only rebuild and run the lambda around the same fragment.
 */
package app.ui;

import app.download.DownloadViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadFlowSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final SettingsFragment owner;

    public LoadFlowSuspend(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadFlowSuspend(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadFlowSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SettingsFragment settingsFragment = this.owner;
        // The repository result becomes the coroutine's value instead of Unit; the cast throws
        // ClassCastException if the held view model is not a DownloadViewModel.
        return ((DownloadViewModel) settingsFragment.settingsViewModel.getValue()).repository.getAll();
    }
}
