/*
 * Coroutine body that tears down a web-based download and reports it as a "connectiontimeout"
 * error. It destroys the WebView before clearing the timeout handler, which is the reverse of the
 * finish path, then notifies the optional listener and has DownloadViewModel dismiss the
 * download's activity.
 */
package app.download4;

import async.CoroutineScope;

import com.ellevan.downloader.reels.videodownloader.repost.fast.save.video.photos.Utils.WebViewInterfaceToDownload;

import coroutines.Continuation;

import internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.callbacks2.TaskCallback;

import app.download.DownloadViewModel;

public final class TimeoutCleanupCoroutine extends SuspendLambda implements Function2 {
    public final WebViewInterfaceToDownload download;

    public TimeoutCleanupCoroutine(WebViewInterfaceToDownload download, Continuation continuation) {
        super(2, continuation);
        this.download = download;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TimeoutCleanupCoroutine(this.download, continuation);
    }

    /**
     * Each call builds a fresh instance through create and runs its body at once with Unit.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TimeoutCleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any teardown happens.
        ResultKt.throwOnFailure(result);
        WebViewInterfaceToDownload interfaceToDownload = this.download;
        interfaceToDownload.getWebView().destroy();
        // A null token removes every pending callback and message on this handler.
        interfaceToDownload.getTimeoutHandler().removeCallbacksAndMessages(null);
        TaskCallback onDownloadListener = interfaceToDownload.getOnDownloadListener();
        // Without a listener the error goes unreported, but the activity is still dismissed.
        if (onDownloadListener != null) {
            onDownloadListener.onError("connectiontimeout");
        }
        // Throws NullPointerException if the view model is null, so dismissal is skipped.
        interfaceToDownload.getViewModel().getClass();
        DownloadViewModel.dismissMainActivity(interfaceToDownload.getActivity());
        return Unit.INSTANCE;
    }
}
