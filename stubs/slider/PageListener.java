/* Stands in for ImageSlideshow's ItemChangeListener (com.github.denzcoskun:ImageSlideshow, not served) under the name the code uses: told which slide is showing. */
package slider;

public interface PageListener {
    void updatePageCounter(int position);
}
