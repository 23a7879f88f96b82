package unnamed;

import io.reactivex.ObservableSource;

/** RxJava's ObservableSource under its shrunk name. */
public interface t3d<T> extends ObservableSource<T> {
}
