package unnamed;

import io.reactivex.functions.Function;

/**
 * RxJava 2's Function under another shrunk name; the same as {@link Function}.
 */
public interface RxFunction<T, R> extends Function<T, R> {
}
