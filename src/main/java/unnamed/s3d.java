package unnamed;

/**
 * RxJava's ObservableOnSubscribe under its short name: {@code a} pushes the values into the
 * emitter. Hands on to {@link ObservableOnSubscribe}.
 */
public interface s3d<T> extends ObservableOnSubscribe<T> {

    void a(r3d<T> emitter) throws Exception;

    @Override
    default void subscribe(Emitter<T> emitter) throws Exception {
        a(emitter instanceof r3d ? (r3d<T>) emitter : r3d.wrap(emitter));
    }
}
