package unnamed;

import io.reactivex.functions.Predicate;

/** RxJava's Predicate under its shrunk name. */
public interface x4d<T> extends Predicate<T> {
}
