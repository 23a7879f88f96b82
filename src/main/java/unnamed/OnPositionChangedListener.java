/*
 * Callback that receives the previous and the current position.
 */
package unnamed;

public interface OnPositionChangedListener {
    void onPositionChanged(int prePosition, int curPosition);
}
