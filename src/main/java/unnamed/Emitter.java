package unnamed;

/**
 * RxJava's {@link io.reactivex.Emitter}: what a subscription's source pushes values into.
 */
public interface Emitter<T> extends io.reactivex.Emitter<T> {

    /** Wraps an RxJava emitter (as the {@link r3d} that hands on to it). */
    static <T> Emitter<T> wrap(final io.reactivex.Emitter<T> emitter) {
        return r3d.wrap(emitter);
    }
}
