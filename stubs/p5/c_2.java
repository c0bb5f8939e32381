/* The app's R8 copy of PRDownloader's types (package p5): listener and data types only; no code here starts a p5 download. */
package p5;

/** Told when a download completes (a, with its id) or fails (b). */
public interface c_2 {
    void a(int downloadId);

    void b(a_2 error);
}
