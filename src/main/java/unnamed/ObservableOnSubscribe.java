package unnamed;

/**
 * RxJava's ObservableOnSubscribe: the source of an observable made with {@code create}, which
 * pushes its values into the emitter.
 */
public interface ObservableOnSubscribe<T> {

    void subscribe(Emitter<T> emitter) throws Exception;
}
