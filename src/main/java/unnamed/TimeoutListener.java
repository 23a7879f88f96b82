/*
 * Single-method callback that is passed a long value named nextId.
 */
package unnamed;

public interface TimeoutListener{
    void onTimeout(long nextId);
}
