/*
 * A coroutine body that refreshes the downloaded-videos selection bar from a given list. It writes
 * the count followed by the string resource selected, and it shows the delete button only while
 * that list is non-empty. create copies the activity and list into a new job per continuation, and
 * invoke runs it immediately with Unit.
 */
package app.downloads.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import kotlinx.coroutines.CoroutineScope;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.DownloadedVideosActivity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;
import content.BrowserContentBinding;

public final class SelectionCountUpdater extends SuspendLambda2 implements Function2 {
    public final DownloadedVideosActivity activity;
    public final List items;

    public SelectionCountUpdater(DownloadedVideosActivity activity, List list, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionCountUpdater(this.activity, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectionCountUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DownloadedVideosActivity context = activity;
        BrowserContentBinding session = context.binding;
        // binding is read from the activity when the job runs and may be null; then neither the
        // text nor the button is touched.
        if (session != null) {
            TextView url = (TextView) session.selectedCountText;
            List session2 = items;
            // For a list of two this sets "2 " followed by the resource text.
            url.setText(session2.size() + " " + context.getResources().getString(R.string.selected));
            // An empty list still writes the 0 count; only the delete button's visibility depends
            // on emptiness.
            if (session2.isEmpty()) {
                ((AppCompatButton) session.deleteButton).setVisibility(View.GONE);
            } else {
                ((AppCompatButton) session.deleteButton).setVisibility(View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
