/*
 * Callback that is handed a CancelHandle once it is ready, so the listener can hold it.
 */
package unnamed;

public interface DisposableListener {
    void onDisposableReady(CancelHandle cancelHandle);
}
