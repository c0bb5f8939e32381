/*
 * Pauses a download, records it as paused, then reports back. invokeSuspend takes the first of the
 * model's download ids, asks PRDownloader to pause it, stores status "paused" for that id through
 * the DAO, and finally passes an IntCallbackSuspend carrying callback and position to e_2.X with
 * the scope saved by create and the main dispatcher.
 */
package app.download;

import android.util.Log;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalUpdateProgressModel;

import java.util.Map;

import app.dao.DownloadDao;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class PauseDownloadSuspend  extends SuspendLambda2 implements Function2 {
    /**
     * Filled by create with the scope object given to invoke; invokeSuspend reads it back as a
     * CoroutineScope.
     */
    public Object scope;

    public final Function1 callback;

    public final int position;

    public final LocalUpdateProgressModel model;

    public final DownloadViewModel viewModel;

    public PauseDownloadSuspend(LocalUpdateProgressModel localUpdateProgressModel,
                                DownloadViewModel viewModel, Function1 callback, int position, Continuation completion) {
        super(2, completion);
        this.model = localUpdateProgressModel;
        this.viewModel = viewModel;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        PauseDownloadSuspend pauseDownloadSuspend = new PauseDownloadSuspend(model, this.viewModel, this.callback, this.position, completion);
        pauseDownloadSuspend.scope = obj;
        return pauseDownloadSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PauseDownloadSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LocalUpdateProgressModel model = this.model;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;

        // Logging and pausing sit in a try so that an exception there, such as from an empty id
        // list, is only printed and the status update below still runs.
        try {
            Log.d("TAG", "pauseDownloadDownloadIdsSize: " + model.getDownloadIds().size());
            Log.d("TAG", "pauseDownloadDownloadIdsSize: " + String.valueOf(CollectionsKt.first(model.getDownloadIds())));
            int downloadId = ((Number) CollectionsKt.first(model.getDownloadIds())).intValue();
            // flag the active request of this download as paused
            com.downloader.PRDownloader.pause(downloadId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadDao dao = viewModel.repository.database.downloadDao();
        // The first id is read again outside the try, so an empty id list still throws here; the
        // model must hold at least one id. Only the first id is paused and updated, even when the
        // list holds several.
        dao.updateItemStatus(((Number) CollectionsKt.first(this.model.getDownloadIds())).intValue(), "paused");
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        com.bumptech.glide.e_2.X(scope, mainDispatcher, 0, new IntCallbackSuspend(this.callback, this.position, null), 2);
        return Unit.INSTANCE;
    }
}
