package unnamed;

import io.reactivex.ObservableEmitter;

/**
 * RxJava's ObservableOnSubscribe: the source of an observable made with {@code create}, which
 * pushes its values into the emitter. It is also RxJava's own, so RxJava's create takes it.
 */
public interface ObservableOnSubscribe<T> extends io.reactivex.ObservableOnSubscribe<T> {

    void subscribe(Emitter<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        subscribe(Emitter.wrap(emitter));
    }
}
