/*
 * Coroutine body that shows a QualitySelectionSheet for one post inside the owning AdFragment,
 * guarded by the fragment's ad-visible flag. create rebuilds the lambda around the same post and
 * fragment, and invoke chains create with invokeSuspend, where all the work happens. The shared
 * state is the static QualitySelectionSheet.currentPost field, which is set to this post before
 * any sheet is reused or shown.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import app.download3.QualitySelectionSheet;
import home.AdFragment;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.Models.LocalModels.LocalPostModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelayedDialogLauncher extends continuations.SuspendLambda2 implements Function2 {
    public final LocalPostModel model;
    public final AdFragment owner;

    public DelayedDialogLauncher(LocalPostModel localPostModel, AdFragment homeFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = homeFragment;
        this.model = localPostModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        AdFragment homeFragment = this.owner;
        return new DelayedDialogLauncher(this.model, homeFragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DelayedDialogLauncher) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LocalPostModel localPostModel = this.model;
        AdFragment homeFragment = this.owner;
        ResultKt.throwOnFailure(result);
        // Any exception inside is swallowed and the coroutine still returns Unit, for example the
        // IllegalStateException getChildFragmentManager throws when the fragment is not attached.
        try {
            // Once the flag is set, later launches return at once until it is cleared elsewhere;
            // because it is set before the handler post and the sheet, a second launch arriving in
            // between is dropped.
            if (homeFragment.getAdVisible()) {
                return Unit.INSTANCE;
            }
            homeFragment.setAdVisible(true);
            // UrlCheckTask with code 5 is queued on the main looper to run 500 ms later, whether
            // or not a sheet ends up being shown below.
            new Handler(Looper.getMainLooper()).postDelayed(new UrlCheckTask(homeFragment, 5), 500L);
            QualitySelectionSheet.currentPost = localPostModel;
            // Looks for a sheet under the same empty tag that show uses below; an added and
            // visible one only gets the post updated, and no second sheet is opened.
            Object existing = homeFragment.getChildFragmentManager().findFragmentByTag("");
            if (existing instanceof QualitySelectionSheet && ((QualitySelectionSheet) existing).isAdded()) {
                QualitySelectionSheet.currentPost = localPostModel;
                if (((QualitySelectionSheet) existing).isVisible()) {
                    return Unit.INSTANCE;
                }
            }
            QualitySelectionSheet.currentPost = localPostModel;
            // Reached when no sheet exists under the tag, or one exists but is not added or is
            // hidden.
            new QualitySelectionSheet().show(homeFragment.getChildFragmentManager(), "");
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
