/*
 * Coroutine body that tears down a finished web-based download and reports success. It clears
 * pending handler work, destroys the WebView, calls onFinish on the optional listener, and then
 * has DownloadViewModel dismiss the activity held by the same download object.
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

public final class DownloadCleanupCoroutine extends SuspendLambda implements Function2 {
    public final WebViewInterfaceToDownload download;

    public DownloadCleanupCoroutine(WebViewInterfaceToDownload download, Continuation continuation) {
        super(2, continuation);
        this.download = download;
    }

    /**
     * Ignores the value and captures the same download object with a new continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DownloadCleanupCoroutine(this.download, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadCleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WebViewInterfaceToDownload interfaceToDownload = this.download;
        // A null token removes every pending callback and message on this handler, so nothing
        // queued there runs after cleanup.
        interfaceToDownload.getTimeoutHandler().removeCallbacksAndMessages(null);
        interfaceToDownload.getWebView().destroy();
        TaskCallback onDownloadListener = interfaceToDownload.getOnDownloadListener();
        // Without a listener the finish goes unreported, but the activity is still dismissed.
        if (onDownloadListener != null) {
            onDownloadListener.onFinish();
        }
        // Throws NullPointerException if the view model is null, before the static dismiss call
        // runs.
        interfaceToDownload.getViewModel().getClass();
        DownloadViewModel.dismissMainActivity(interfaceToDownload.getActivity());
        return Unit.INSTANCE;
    }
}
