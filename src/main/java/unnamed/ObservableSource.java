package unnamed;

/**
 * RxJava 2's ObservableSource under its shrunk name: anything an {@link Observable} can subscribe
 * to, such as the result of a flatMap function.
 */
public interface ObservableSource<T> extends io.reactivex.ObservableSource<T> {
}
