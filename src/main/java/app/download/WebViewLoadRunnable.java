/*
 * Carries the arguments for WebViewCallbackCoroutine so they can be run later as a Runnable. run
 * copies the fields into locals and passes a new WebViewCallbackCoroutine, with a null
 * continuation, to e_2.X together with the view model's viewModelScope, which androidx cancels
 * when the view model is cleared.
 */
package app.download;

import android.app.Activity;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Data.RoomDb.Entities.InstagramUser;

import im.delight.android.webview.AdvancedWebView;

import app.callbacks2.TaskCallback;

public final class WebViewLoadRunnable implements Runnable {

    public final DownloadViewModel repository;
    public final AdvancedWebView webView;
    public final String url;
    public final String userAgent;
    public final String sessionCookie;
    public final Activity activity;
    public final TaskCallback callback;
    public final InstagramUser user;


    public WebViewLoadRunnable(DownloadViewModel repository, AdvancedWebView webView,
                               String url,
                               String userAgent,
                               String sessionCookie,
                               Activity activity,
                               TaskCallback callback,
                               InstagramUser user) {

        this.repository = repository;
        this.webView = webView;
        this.url = url;
        this.userAgent = userAgent;
        this.sessionCookie = sessionCookie;
        this.activity = activity;
        this.callback = callback;
        this.user = user;
    }


    @Override

    public final void run() {
        AdvancedWebView webView = this.webView;
        String url = this.url;
        // The local named loadingUrl holds the user agent, and it is passed in the coroutine's
        // userAgent slot.
        String loadingUrl = this.userAgent;
        String sessionCookie = this.sessionCookie;
        Activity activity = this.activity;
        TaskCallback callback = this.callback;
        InstagramUser user = this.user;

        DownloadViewModel viewModel = this.repository;

        // This instance has no continuation of its own. WebViewCallbackCoroutine.create and invoke
        // build a fresh copy bound to whatever continuation they receive, so this one mainly
        // carries the arguments.
        com.bumptech.glide.e_2.X(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0,
                new WebViewCallbackCoroutine(viewModel, webView, url, loadingUrl, sessionCookie, activity, callback, user,
                        null), 3);

    }




}
