package unnamed;

/**
 * Keeps the first value or error and then releases the waiting thread.
 *
 * @param <T> the observed type.
 */
public final class BlockingFirstObserver<T> extends BlockingObserver<T> {

    @Override
    public void onError(Throwable e) {
        // An error that arrives after a value is dropped, but waiters are still released.
        if (value == null) {
            error = e;
        }
        countDown();
    }

    @Override
    public void onNext(T value) {
        if (this.value == null) {
            this.value = value;
            // Disposing upstream stops further items after the first.
            upstream.dispose();
            countDown();
        }
    }
}
