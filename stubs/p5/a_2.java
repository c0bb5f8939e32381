/* The app's R8 copy of PRDownloader's types (package p5): listener and data types only; no code here starts a p5 download. */
package p5;

/** The download error. */
public class a_2 {
    public String message;

    public a_2(String message) { this.message = message; }
}
