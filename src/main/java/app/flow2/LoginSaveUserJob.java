/*
 * Coroutine body that calls saveUser with the InstagramUser fixed at construction. create ignores
 * its scope argument and builds a fresh instance with the same activity and user. invoke calls
 * create and then invokeSuspend with Unit, so every invocation calls saveUser again with that same
 * user object.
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

/**
 * Coroutine body that saves the given user through the login activity's view model and returns
 * Unit.
 */
public final class LoginSaveUserJob extends SuspendLambda2 implements Function2 {
    public final LoginActivity activity;
    public final InstagramUser user;

    public LoginSaveUserJob(LoginActivity loginActivity, InstagramUser instagramUser, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.user = instagramUser;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginSaveUserJob(this.activity, this.user, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginSaveUserJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine resumes with a failure, in which case saveUser is not
        // called.
        ResultKt.throwOnFailure(obj);
        // The view model is read through the activity's Lazy field, so it is created on first
        // access.
        LoginActivity loginActivity = this.activity;
        ((DownloadViewModel) loginActivity.viewModel.getValue()).saveUser(this.user);
        return Unit.INSTANCE;
    }
}
