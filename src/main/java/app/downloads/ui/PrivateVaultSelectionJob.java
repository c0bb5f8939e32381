/*
 * A coroutine body that toggles select-all on the private vault screen. When the adapter reports
 * every item selected, it shows the unselected tick icon, deselects all, hides the header's menu
 * view and makes the activity exit selection mode. Otherwise it shows the selected tick icon and
 * selects all.
 */
package app.downloads.ui;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;

import kotlinx.coroutines.CoroutineScope;

import app.binding.HeaderBinding;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.R;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.locker.PrivateVaultActivity;

import app.ui.adapters.DownloadedItemsAdapter;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import continuations.SuspendLambda2;

public final class PrivateVaultSelectionJob extends SuspendLambda2 implements Function2 {
    public final PrivateVaultActivity activity;
    public final HeaderBinding binding;

    public PrivateVaultSelectionJob(PrivateVaultActivity privateVaultActivity, HeaderBinding headerBinding, Continuation continuation) {
        super(2, continuation);
        this.activity = privateVaultActivity;
        this.binding = headerBinding;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrivateVaultSelectionJob(this.activity, this.binding, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrivateVaultSelectionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PrivateVaultActivity context = this.activity;
        DownloadedItemsAdapter session = context.adapter;
        HeaderBinding session2 = this.binding;
        // A null adapter counts as not all selected, so the else branch runs and only the icon
        // changes, because selectAll is skipped.
        if (session != null && session.areAllSelected()) {
            session2.iconImage.setImageResource(R.drawable.ic_item_tic_unselected);
            // The adapter is read from the activity again rather than reusing session, so the null
            // check is repeated.
            DownloadedItemsAdapter session4 = context.adapter;
            if (session4 != null) {
                session4.deselectAll();
            }
            ((AppCompatButton) session2.menuView).setVisibility(View.GONE);
            // Leaving selection mode is the last step, after the adapter has been cleared and the
            // menu view hidden.
            context.exitSelectionMode();
        } else {
            // For example, 5 of 5 selected takes the branch above, while 4 of 5 or an activity
            // with no adapter lands here.
            session2.iconImage.setImageResource(R.drawable.ic_item_selected);
            DownloadedItemsAdapter session3 = context.adapter;
            if (session3 != null) {
                session3.selectAll();
            }
        }
        return Unit.INSTANCE;
    }
}
