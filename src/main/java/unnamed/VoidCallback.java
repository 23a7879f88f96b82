/*
 * Callback with no arguments and no result, invoked when some work finishes.
 */
package unnamed;

public interface VoidCallback {
    void onFinished();
}
