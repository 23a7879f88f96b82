package unnamed;

/** RxJava's Function under its short name; hands on to {@link Function}. */
public interface w4d<T, R> extends Function<T, R> {
}
