/*
 * Lets a caller check whether a piece of work is disposed, and dispose it.
 */
package unnamed;

public interface CancelHandle {
    boolean isDisposed();

    void dispose();
}
