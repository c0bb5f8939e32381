/* Working replacement for PRDownloader (com.mindorks.android:prdownloader, not served): downloads over HTTP through OkHttp with progress, pause, resume and cancel; callbacks run on the main thread. */
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
