/*
 * Coroutine body that reads the latest stored user from the login activity's repository and starts
 * LoginWebViewJob with that user's id and session. create copies the activity into a new instance
 * and keeps its scope argument in the scope field. invokeSuspend casts that field to
 * CoroutineScope and passes it to e_2.X with the main dispatcher. It must therefore run on an
 * instance made by create, as invoke ensures.
 */
package app.flow2;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser;
import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity;

import app.download.DownloadViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginCookieJob extends SuspendLambda2 implements Function2 {
    public final LoginActivity activity;
    /**
     * Set only by create; an instance built straight from the constructor leaves it null.
     */
    public Object scope;

    public LoginCookieJob(LoginActivity loginActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoginCookieJob loginCookieJob = new LoginCookieJob(this.activity, continuation);
        loginCookieJob.scope = obj;
        return loginCookieJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginCookieJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        LoginActivity loginActivity = this.activity;
        // getLatestInstagramUser never returns null: with no stored user it gives an empty one.
        InstagramUser user = ((DownloadViewModel) loginActivity.viewModel.getValue()).repository.getLatestInstagramUser();
        // An id of 0 means no user is stored
        String userId = user.getId() == 0L ? null : user.getUserId();
        // Same rule as userId: with id 0 the session is null, and LoginWebViewJob's String.valueOf
        // later turns it into the literal text "null".
        String sessionId = user.getId() == 0L ? null : user.getSessinId();
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        com.bumptech.glide.e_2.X(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), 0, new LoginWebViewJob(loginActivity, userId, sessionId, null), 2);
        return Unit.INSTANCE;
    }
}
