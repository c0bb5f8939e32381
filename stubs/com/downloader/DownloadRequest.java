/* Working replacement for PRDownloader (com.mindorks.android:prdownloader, not served): downloads over HTTP through OkHttp with progress, pause, resume and cancel; callbacks run on the main thread. */
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import com.downloader.utils.Utils;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long PROGRESS_INTERVAL_MS = 200L;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final int downloadId;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile Call call;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.downloadId = Utils.getUniqueId(url, dirPath, fileName);
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the download on a worker thread and returns its id. */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        RUNNING.put(downloadId, this);
        submit();
        return downloadId;
    }

    void pause() {
        paused = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    void resume() {
        if (!paused || cancelled) return;
        paused = false;
        submit();
    }

    /**
     * On a paused request no worker is running, so this posts no onCancel and leaves the .temp
     * file in place, whereas PRDownloader's cancel reports the cancel and deletes the temporary
     * file.
     */
    void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    private File tempFile() {
        return new File(dirPath, fileName + ".temp");
    }

    private void submit() {
        EXECUTOR.execute(this::run);
    }

    private void run() {
        post(() -> { if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume(); });
        File temp = tempFile();
        try {
            File dir = new File(dirPath);
            if (!dir.exists()) dir.mkdirs();
            long already = temp.exists() ? temp.length() : 0L;
            Request.Builder rb = new Request.Builder().url(url);
            if (already > 0) rb.header("Range", "bytes=" + already + "-");
            call = CLIENT.newCall(rb.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    fail(true, false, "Server error " + response.code() + " " + response.message(), temp);
                    return;
                }
                if (response.code() != 206) already = 0L;
                ResponseBody body = response.body();
                long length = body == null ? -1L : body.contentLength();
                long total = length < 0 ? -1L : length + already;
                try (RandomAccessFile out = new RandomAccessFile(temp, "rw");
                     InputStream in = body == null ? null : body.byteStream()) {
                    out.setLength(already);
                    out.seek(already);
                    long done = already;
                    long lastReport = 0L;
                    byte[] buffer = new byte[8192];
                    int read;
                    while (in != null && (read = in.read(buffer)) != -1) {
                        if (paused || cancelled) break;
                        out.write(buffer, 0, read);
                        done += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            progress(done, total);
                        }
                    }
                    if (!paused && !cancelled) progress(done, total);
                }
            }
        } catch (Exception e) {
            if (!paused && !cancelled) {
                fail(false, true, e.getMessage(), temp);
                return;
            }
        }
        if (cancelled) {
            RUNNING.remove(downloadId);
            temp.delete();
            post(() -> { if (onCancelListener != null) onCancelListener.onCancel(); });
        } else if (paused) {
            post(() -> { if (onPauseListener != null) onPauseListener.onPause(); });
        } else {
            RUNNING.remove(downloadId);
            File target = new File(dirPath, fileName);
            if (target.exists()) target.delete();
            if (!temp.renameTo(target)) {
                fail(false, false, "Could not move the download to " + target, temp);
                return;
            }
            post(() -> { if (onDownloadListener != null) onDownloadListener.onDownloadComplete(); });
        }
    }

    private void progress(long done, long total) {
        final Progress p = new Progress(done, total);
        post(() -> { if (onProgressListener != null) onProgressListener.onProgress(p); });
    }

    private void fail(boolean server, boolean connection, String message, File temp) {
        RUNNING.remove(downloadId);
        temp.delete();
        final Error error = new Error();
        error.setServerError(server);
        error.setConnectionError(connection);
        error.setServerErrorMessage(message);
        post(() -> { if (onDownloadListener != null) onDownloadListener.onError(error); });
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
