package unnamed;

/** RxJava's BiFunction under its short name. */
public interface o4d<T1, T2, R> extends BiFunction<T1, T2, R> {
}
