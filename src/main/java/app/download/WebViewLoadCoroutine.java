/*
 * Reacts to a page load in a web view. If the loading URL contains the expected URL, it asks the
 * view model to run a JavaScript snippet that logs the first pre element's inner HTML to the
 * console. Otherwise it calls handleUserDownload with the expected URL and user and then destroys
 * the advanced web view. invoke creates a fresh instance for the given continuation and runs that
 * decision once.
 */
package app.download;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser;

import im.delight.android.webview.AdvancedWebView;

import app.callbacks2.TaskCallback;
import kotlin.coroutines.Continuation;
import continuations.SuspendLambda2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewLoadCoroutine extends SuspendLambda2 implements Function2 {
    public final DownloadViewModel repository;
    public final AdvancedWebView advancedWebView;

    public final WebView webView;
    public final String loadingUrl;
    public final String userAgent;
    public final String sessionCookie;
    public final String expectedUrl;
    public final String userName;
    public final Activity activity;
    public final TaskCallback callback;
    public final InstagramUser user;


    public WebViewLoadCoroutine(String loadingUrl, String expectedUrl, DownloadViewModel downloadViewModel,
                         WebView webView, String userAgent, String sessionCookie, String userName, Activity activity,
                         TaskCallback callback, InstagramUser user, AdvancedWebView advancedWebView, Continuation continuation) {
        super(2, continuation);
        this.loadingUrl = loadingUrl;
        this.expectedUrl = expectedUrl;
        this.repository = downloadViewModel;
        this.webView = webView;
        this.userAgent = userAgent;
        this.sessionCookie = sessionCookie;
        this.userName = userName;
        this.activity = activity;
        this.callback = callback;
        this.user = user;
        this.advancedWebView = advancedWebView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WebViewLoadCoroutine(loadingUrl, expectedUrl,
                repository,
                webView, userAgent, sessionCookie, userName, activity, callback, user,
                advancedWebView,
                continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WebViewLoadCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String str = loadingUrl;
        // A null loadingUrl always takes the else branch, and expectedUrl must not be null because
        // toString is called on it. contains is a substring test, so "a/b" as expected matches
        // "a/b?c=1" as loading.
        if (str != null && str.contains(expectedUrl.toString())) {
            Log.i(repository.getLogTag(), " loadingUrl: " + str);

            // String.valueOf turns a null user agent or cookie into the text "null" instead of
            // null. If the page has no pre element, [0] is undefined and the script throws inside
            // the page.
            repository.loadUrlWithHeaders( false, "javascript:console.log(document.body.getElementsByTagName('pre')[0].innerHTML);",
                    webView,   String.valueOf(userAgent), String.valueOf(sessionCookie)
            );
        } else {

            // The second argument is the userName field, not userAgent.
            repository.handleUserDownload(expectedUrl, userName,
                    activity, callback, user);

            // Destroyed only on this fallback branch; the matching branch keeps both web views
            // alive.
            advancedWebView.destroy();
        }

        return Unit.INSTANCE;
    }

}
