/* Working replacement for PRDownloader (com.mindorks.android:prdownloader, not served): downloads over HTTP through OkHttp with progress, pause, resume and cancel; callbacks run on the main thread. */
package com.downloader;

public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
