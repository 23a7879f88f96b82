package unnamed;

/** RxJava's BiFunction under its short name. */
public interface BiFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
