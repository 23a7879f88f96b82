/*
 * Swaps the first and third points of an array in place, but only when built with true and the
 * array has at least three entries.
 */
package unnamed;

public final class PointOrderFlipper {

    public final boolean shouldReverse;

    public PointOrderFlipper(boolean needFlipped) {
        this.shouldReverse = needFlipped;
    }

    public void reversePoints(BarcodePoint[] bound) {
        if (this.shouldReverse && bound != null && bound.length >= 3) {
            BarcodePoint temp = bound[0];
            bound[0] = bound[2];
            bound[2] = temp;
        }
    }
}
