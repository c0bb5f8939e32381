/* Working replacement for PRDownloader (com.mindorks.android:prdownloader, not served): downloads over HTTP through OkHttp with progress, pause, resume and cancel; callbacks run on the main thread. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
