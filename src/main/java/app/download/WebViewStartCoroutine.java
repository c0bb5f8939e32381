/*
 * Starts the web view flow. It reads the latest stored user through the view model's repository
 * and takes that user's id and session only when the record's id is non-zero. It then passes a new
 * WebViewLoadCoroutine, the captured scope and Dispatchers.Main to e_2.X. create stores the scope
 * argument in userData, and invokeSuspend reads it back, so the body relies on being entered
 * through create or invoke.
 */
package app.download;

import android.app.Activity;
import android.webkit.WebView;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser;

import im.delight.android.webview.AdvancedWebView;

import app.callbacks2.TaskCallback;
import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewStartCoroutine extends SuspendLambda2 implements Function2 {

    public final AdvancedWebView webViewClient;
    public final WebView webView;
    public final String url;
    public final String userAgent;
    public final String sessionCookie;
    public final Activity activity;
    public final TaskCallback callback;
    public final DownloadViewModel repository;
    public Object userData;



     public WebViewStartCoroutine(DownloadViewModel downloadViewModel, String url, String userAgent,
                           WebView webView, String sessionCookie, Activity activity, TaskCallback callback,
                           AdvancedWebView wvClient, Continuation continuation) {
        super(2, continuation);
        this.repository = downloadViewModel;
        this.url = url;
        this.userAgent = userAgent;
        this.webView = webView;
        this.sessionCookie = sessionCookie;
        this.activity = activity;
        this.callback = callback;
        this.webViewClient = wvClient;

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WebViewStartCoroutine coroutine = new WebViewStartCoroutine(repository, url, userAgent,
                webView, sessionCookie, activity, callback, webViewClient, continuation);
        // The scope is kept only here. An instance whose body ran without going through create
        // would find userData null.
        coroutine.userData = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WebViewStartCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.userData;
         InstagramUser user =
                  repository.repository.getLatestInstagramUser();
        // A record with id 0 yields null for both userId and sessionId, while a non-zero id yields
        // getUserId() and getSessinId(). A null user makes getId throw a NullPointerException.
        String userId = user.getId() != 0 ? user.getUserId() : null;
        String sessionId = user.getId() != 0 ? user.getSessinId() : null;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        // Arguments bind by position: url fills loadingUrl, userAgent fills expectedUrl, userId
        // and sessionId fill the userAgent and sessionCookie slots, and sessionCookie fills
        // userName.
        com.bumptech.glide.e_2.X(scope, Dispatchers.getMain(), 0, new WebViewLoadCoroutine(
                url,
                userAgent,
                repository,
                webView,
                userId,
                sessionId,
                sessionCookie, activity, callback, user, webViewClient, null), 2);
        return Unit.INSTANCE;
    }
}
