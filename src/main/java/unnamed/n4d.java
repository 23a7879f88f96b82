package unnamed;

import io.reactivex.functions.BiConsumer;

/** RxJava's BiConsumer under its short name. */
public interface n4d<T1, T2> extends BiConsumer<T1, T2> {
}
