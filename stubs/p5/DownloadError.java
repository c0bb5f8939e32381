/* The app's R8 copy of PRDownloader's types (package p5): listener and data types only; no code here starts a p5 download. */
package p5;

public class DownloadError {
    private final String message;

    public DownloadError(String message) { this.message = message; }

    public String getMessage() { return message; }
}
