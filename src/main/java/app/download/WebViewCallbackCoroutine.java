/*
 * Branches on the view model's loading flag. When the flag is clear, it starts a download check
 * for the page and then sets the flag. Otherwise it falls back to a direct user download and
 * destroys the web view. Because the flag is set on the first path, a later run takes the
 * fallback. invoke makes a fresh instance for the given continuation and runs the body at once.
 */
package app.download;

import android.app.Activity;
import android.util.Log;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser;

import im.delight.android.webview.AdvancedWebView;

import app.callbacks2.TaskCallback;
import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewCallbackCoroutine extends SuspendLambda2 implements Function2 {
    public final  AdvancedWebView webView;
    public final String url;
    public final InstagramUser user;
    public final  String userAgent;
    public final DownloadViewModel repository;
    public final String sessionCookie;
    public final Activity activity;
    public final  TaskCallback callback;

    public WebViewCallbackCoroutine(DownloadViewModel downloadViewModel, AdvancedWebView webView, String url, String userAgent, String sessionCookie, Activity activity, TaskCallback callback, InstagramUser user, Continuation continuation) {
        super(2, continuation);
        this.repository = downloadViewModel;
        this.webView = webView;
        this.url = url;
        this.userAgent = userAgent;
        this.sessionCookie = sessionCookie;
        this.activity= activity;
        this.callback = callback;
        this.user = user;
    }




    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WebViewCallbackCoroutine(repository,webView, url, userAgent, sessionCookie,activity,
                callback, user,
                continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WebViewCallbackCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        ResultKt.throwOnFailure(result);

        DownloadViewModel dvm = repository;

        if (!dvm.isLoading()) {
            webView.c();
            dvm.checkDownloadToStart( url, userAgent, sessionCookie, activity, callback);
            // Set only after checkDownloadToStart returns, so if that call throws, the flag stays
            // false and the next run takes this branch again.
            dvm.setLoading(true);
        } else{
            Log.i(dvm.getLogTag(), " handler called callback = null");
            // The user record and activity are handed over before the web view is torn down.
            repository.handleUserDownload(url, userAgent, activity, callback, user);
            // After this the web view must not be used again on this path.
            webView.destroy();
        }
        return Unit.INSTANCE;
    }
}
