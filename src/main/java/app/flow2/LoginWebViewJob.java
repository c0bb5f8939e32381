/*
 * Coroutine body that loads the login activity's loginUrl into its WebView through the view model,
 * passing the user id and session id along. The WebView comes from the activity's ViewHelper
 * extra. If either the helper or its extra is null, nothing is loaded and the job still returns
 * Unit. LoginCookieJob starts it with the main dispatcher, which WebView calls require.
 */
package app.flow2;

import android.webkit.WebView;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.views.activities.LoginActivity;

import app.download.DownloadViewModel;
import app.ui3.ViewHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginWebViewJob extends SuspendLambda2 implements Function2 {
    public final LoginActivity activity;
    /**
     * May be null when no user is stored, as LoginCookieJob passes null for an id of 0.
     */
    public final String sessionId;
    public final String userId;

    public LoginWebViewJob(LoginActivity loginActivity, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.activity = loginActivity;
        this.userId = str;
        this.sessionId = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginWebViewJob(this.activity, this.userId, this.sessionId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginWebViewJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LoginActivity loginActivity = this.activity;
        ViewHelper viewHelper = loginActivity.viewHelper;
        if (viewHelper != null) {
            // The extra is cast to WebView, so the helper must hold a WebView or null there.
            WebView webView = (WebView) viewHelper.getExtra();
            // String.valueOf turns a null id or session into the text "null" rather than failing,
            // so with no stored user the page still loads with those literal values.
            if (webView != null) {
                ((DownloadViewModel) loginActivity.viewModel.getValue()).loadUrlWithHeaders(false, loginActivity.loginUrl, webView, String.valueOf(this.userId), String.valueOf(this.sessionId));
            }
        }
        return Unit.INSTANCE;
    }
}
