/*
 * A coroutine body that writes the size of a given list, followed by the string resource selected,
 * into the private vault header's overlay text view; create copies the activity and list into a
 * new job per continuation and invoke runs it at once with Unit.
 */
package app.downloads.ui;

import android.widget.TextView;

import kotlinx.coroutines.CoroutineScope;

import app.binding.HeaderBinding;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class PrivateVaultCountJob extends SuspendLambda2 implements Function2 {
    public final PrivateVaultActivity activity;
    public final List items;

    public PrivateVaultCountJob(PrivateVaultActivity activity, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrivateVaultCountJob(this.activity, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrivateVaultCountJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HeaderBinding binding = this.activity.binding;
        // The binding is read from the activity when the job runs and may be null; then nothing is
        // written and the job still returns Unit. For example, a list of 3 gives "3 " followed by
        // the resource text.
        if (binding != null) {
            ((TextView) binding.overlayView).setText(this.items.size() + " " + this.activity.getResources().getString(R.string.selected));
        }
        return Unit.INSTANCE;
    }
}
