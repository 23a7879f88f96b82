package unnamed;

/**
 * RxJava's {@link io.reactivex.functions.Consumer} under a shorter name.
 */
public interface EventConsumer<T> extends io.reactivex.functions.Consumer<T> {
}
