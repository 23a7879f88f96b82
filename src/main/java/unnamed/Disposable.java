package unnamed;

/**
 * RxJava 2's Disposable under its shrunk name: a subscription that can be cancelled; also a
 * {@link CancelHandle}, its other name.
 */
public interface Disposable extends io.reactivex.disposables.Disposable, CancelHandle {

    /** The RxJava disposable under this name (as a Disposable that hands on to it). */
    static Disposable wrap(io.reactivex.disposables.Disposable disposable) {
        if (disposable instanceof Disposable) {
            return (Disposable) disposable;
        }
        return new Disposable() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
