package unnamed;

/**
 * RxJava 2's Function under its shrunk name: maps one value to another, for map and flatMap.
 */
public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
}
