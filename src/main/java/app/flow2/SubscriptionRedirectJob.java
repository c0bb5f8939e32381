/*
 * Coroutine body for the subscription screen. When AppUtils.isPremiumUser holds, it passes TRUE to
 * premiumStatus.i and finishes the main activity recorded in SubscriptionActivity's companion, if
 * any. It then starts a fresh MainActivity and finishes this screen. Otherwise it only passes
 * FALSE and the user stays where they are. The view model is reached through the activity's Lazy
 * field, so it is built on first use.
 */
package app.flow2;

import android.app.Activity;
import android.content.Intent;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.MainActivity;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SubscriptionActivity;

import app.download.DownloadViewModel2;
import app.download4.AppUtils;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionRedirectJob extends SuspendLambda2 implements Function2 {
    public final SubscriptionActivity activity;

    public SubscriptionRedirectJob(SubscriptionActivity subscriptionActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = subscriptionActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubscriptionRedirectJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubscriptionRedirectJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean isPremiumUser = AppUtils.isPremiumUser(this.activity);
        // Read once, then used in both branches.
        Lazy lazy = this.activity.viewModel;
        if (isPremiumUser) {
            DownloadViewModel2 downloadViewModel2 = (DownloadViewModel2) lazy.getValue();
            Boolean bool = Boolean.TRUE;
            downloadViewModel2.repository.premiumStatus.i(bool);
            Activity activity = SubscriptionActivity.Companion.getMainActivity();
            // Null means no main activity is recorded; the new one is still started.
            if (activity != null) {
                activity.finish();
            }
            Intent intent = new Intent(this.activity, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(32768);
            // The new MainActivity starts before this screen finishes, so the app always has an
            // activity to show.
            this.activity.startActivity(intent);
            // Finishing removes the subscription screen, so pressing back does not return to it.
            this.activity.finish();
        } else {
            ((DownloadViewModel2) lazy.getValue()).repository.premiumStatus.i(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
