package unnamed;

/** RxJava's Disposable under its short name: the {@link Disposable} (also a {@link CancelHandle}). */
public interface h4d extends Disposable {

    /** The disposable as an h4d. */
    static h4d wrap(io.reactivex.disposables.Disposable disposable) {
        if (disposable instanceof h4d) {
            return (h4d) disposable;
        }
        return new h4d() {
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
