/* Working replacement for PRDownloader (com.mindorks.android:prdownloader, not served): downloads over HTTP through OkHttp with progress, pause, resume and cancel; callbacks run on the main thread. */
package com.downloader;

public class Error {
    private boolean isServerError;
    private boolean isConnectionError;
    private String serverErrorMessage;

    public boolean isServerError() { return isServerError; }
    public void setServerError(boolean serverError) { isServerError = serverError; }
    public boolean isConnectionError() { return isConnectionError; }
    public void setConnectionError(boolean connectionError) { isConnectionError = connectionError; }
    public String getServerErrorMessage() { return serverErrorMessage; }
    public void setServerErrorMessage(String message) { serverErrorMessage = message; }
}
