package unnamed;

/** RxJava's ObservableEmitter under its short name; hands on to {@link Emitter}. */
public interface r3d<T> extends Emitter<T> {

    /** The RxJava emitter as an r3d. */
    static <T> r3d<T> wrap(final io.reactivex.Emitter<T> emitter) {
        return new r3d<T>() {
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
