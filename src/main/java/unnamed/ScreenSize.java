/*
 * Holds a width and a height in pixels, set once in the constructor and only read afterwards
 * through the getters.
 */
package unnamed;

/** A screen's size in pixels. */
public class ScreenSize {
    private final int width;
    private final int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
