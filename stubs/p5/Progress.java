/* The app's R8 copy of PRDownloader's types (package p5): listener and data types only; no code here starts a p5 download. */
package p5;

public class Progress {
    public long bytesDownloaded;
    public long totalBytes;

    public Progress(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }
}
