/*
 * Reports a finished download from a coroutine: invokeSuspend shows a short toast and writes an
 * info log, both naming the file, using the context held by the view model's repository. invoke
 * creates a copy bound to the passed continuation and runs it.
 */
package app.download;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class DownloadCompleteToast  extends SuspendLambda2 implements Function2 {
    public final File file;

    public final DownloadViewModel viewModel;

    public DownloadCompleteToast(DownloadViewModel viewModel, File file, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DownloadCompleteToast(this.viewModel, this.file, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DownloadCompleteToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Toast.makeText needs a context, which is read from the repository rather than captured
        // with the other fields.
        Context context = this.viewModel.repository.context;

        File file = this.file;

        // Duration 0 is Toast.LENGTH_SHORT; only the file's name, not its full path, is shown.
        Toast.makeText(context, "Download complete: " + file.getName(), 0).show();
        Log.i("checkVideoRes", "Download complete: " + this.file.getName());
        return Unit.INSTANCE;
    }
}
