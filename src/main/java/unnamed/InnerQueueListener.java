package unnamed;

import io.reactivex.internal.subscribers.InnerQueuedSubscriber;

/**
 * Each callback names the inner subscriber it came from, so one listener can coordinate several.
 */
public interface InnerQueueListener<T> {
    /**
     * Called when an inner subscriber reported one or more values to be consumed.
     * @param inner the inner subscriber
     * @param t the value
     */
    void innerNext(InnerQueuedSubscriber<T> inner, T t);

    /**
     * Called when an inner subscriber reported an error.
     * @param inner the inner subscriber
     * @param e the error
     */
    void innerError(InnerQueuedSubscriber<T> inner, Throwable e);

    /**
     * Called when an inner subscriber completed normally.
     * @param inner the inner subscriber
     */
    void innerComplete(InnerQueuedSubscriber<T> inner);

    /**
     * Called in case the drain has to be run.
     */
    void drain();
}
