package unnamed;

/**
 * RxJava's {@link io.reactivex.Emitter}: what a subscription's source pushes values into.
 */
public interface Emitter<T> extends io.reactivex.Emitter<T> {

    /** Wraps an RxJava emitter (as an Emitter that hands on to it). */
    static <T> Emitter<T> wrap(final io.reactivex.Emitter<T> emitter) {
        return new Emitter<T>() {
            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        };
    }
}
