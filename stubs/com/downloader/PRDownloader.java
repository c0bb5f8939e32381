/* Working replacement for PRDownloader (com.mindorks.android:prdownloader, not served): downloads over HTTP through OkHttp with progress, pause, resume and cancel; callbacks run on the main thread. */
package com.downloader;

public final class PRDownloader {
    private PRDownloader() {}

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void pause(int downloadId) {
        DownloadRequest request = DownloadRequest.RUNNING.get(downloadId);
        if (request != null) request.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest request = DownloadRequest.RUNNING.get(downloadId);
        if (request != null) request.resume();
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = DownloadRequest.RUNNING.get(downloadId);
        if (request != null) request.cancel();
    }
}
