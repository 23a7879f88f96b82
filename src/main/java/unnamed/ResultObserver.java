package unnamed;

/**
 * Receives either a single result or an error.
 */
public interface ResultObserver<T> {

    /**
     * Called first, with the handle for this subscription.
     */
    void onSubscribe(CancelHandle cancelHandle);

    void onSuccess(T value);

    void onError(Throwable e);
}
