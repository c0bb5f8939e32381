/* The app's R8 copy of PRDownloader's types (package p5): listener and data types only; no code here starts a p5 download. */
package p5;

/** Told when a download is cancelled. */
public interface b_2 {
    void onCancel();
}
