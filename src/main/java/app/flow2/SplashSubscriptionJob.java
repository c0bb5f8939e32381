/*
 * Coroutine body run for the splash screen. It copies AppUtils.isPremiumUser for the activity into
 * the repository's premiumStatus, passing Boolean.TRUE or Boolean.FALSE to its i method. create
 * builds a fresh instance for the same activity, and invoke runs it with Unit. Each invocation
 * therefore reads the premium state anew.
 */
package app.flow2;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.SplashActivity;

import app.download4.AppUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SplashSubscriptionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public SplashSubscriptionJob(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashSubscriptionJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SplashSubscriptionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SplashActivity splashActivity = this.activity;
        boolean isPremiumUser = AppUtils.isPremiumUser(splashActivity);
        // Both branches make the same call and differ only in the boolean, so the value passed
        // always equals isPremiumUser; for example false gives Boolean.FALSE.
        if (!isPremiumUser) {
            splashActivity.getViewModel().repository.premiumStatus.i(Boolean.FALSE);
        } else {
            splashActivity.getViewModel().repository.premiumStatus.i(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
