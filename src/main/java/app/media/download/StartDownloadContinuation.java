/*
 * Coroutine body that starts a post download by calling DownloadController.startPostDownload with
 * the captured PrPostItemModel. The scope passed to create is not kept; each new instance captures
 * only the controller, the model and the completion.
 */
package app.media.download;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.PrDownloader.PrPostItemModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import continuations.SuspendLambda2;

public final class StartDownloadContinuation extends SuspendLambda2 implements Function2 {
    public final PrPostItemModel $model;
    public final DownloadController this$0;

    public StartDownloadContinuation(DownloadController downloadController, PrPostItemModel prPostItemModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = downloadController;
        this.$model = prPostItemModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadController downloadController = this.this$0;
        PrPostItemModel prPostItemModel = this.$model;
        return new StartDownloadContinuation(downloadController, prPostItemModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts the first argument to CoroutineScope, builds a fresh instance through create and
        // runs its body straight away with Unit as input.
        return ((StartDownloadContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result, so startPostDownload runs only on success.
        ResultKt.throwOnFailure(obj);
        this.this$0.startPostDownload(this.$model);
        return Unit.INSTANCE;
    }
}
