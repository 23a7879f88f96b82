package unnamed;

import io.reactivex.functions.Consumer;

/** RxJava's Consumer under its short name. */
public interface s4d<T> extends Consumer<T> {
}
