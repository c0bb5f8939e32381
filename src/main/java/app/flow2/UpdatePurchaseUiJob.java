/*
 * Coroutine body that matches the main activity's header to the premium state. For a premium user
 * it hides the header view and passes TRUE to premiumStatus.i. For anyone else it shows the view
 * and passes FALSE. CheckSubscriptionsJob launches it with the main dispatcher after writing its
 * flag, which fits the view changes made here.
 */
package app.flow2;

import android.widget.ImageView;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity;

import app.binding.HeaderBinding;
import app.download4.AppUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdatePurchaseUiJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public UpdatePurchaseUiJob(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdatePurchaseUiJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdatePurchaseUiJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // isPremiumUser is called again for the branch below, so the printed value and the branch
        // come from two separate calls.
        String str = "updatePurchaseUi " + AppUtils.isPremiumUser(this.activity);
        System.out.println(str);
        if (AppUtils.isPremiumUser(this.activity)) {
            HeaderBinding headerBinding = this.activity.binding;
            // A null binding or header view leaves the UI untouched, but premiumStatus is still
            // updated.
            ImageView imageView = headerBinding != null ? (ImageView) headerBinding.headerView : null;
            if (imageView != null) {
                // 8 is View.GONE, so the header also gives up its layout space.
                imageView.setVisibility(8);
            }
            this.activity.getViewModel().repository.premiumStatus.i(Boolean.TRUE);
        } else {
            HeaderBinding headerBinding2 = this.activity.binding;
            ImageView imageView2 = headerBinding2 != null ? (ImageView) headerBinding2.headerView : null;
            if (imageView2 != null) {
                // 0 is View.VISIBLE, bringing the header back for non-premium users.
                imageView2.setVisibility(0);
            }
            this.activity.getViewModel().repository.premiumStatus.i(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
