package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * RxJava's AbstractObservableWithUpstream: an operator over the source {@link #source}; a subclass
 * gives its subscribeActual.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends io.reactivex.Observable<U> {

    public final ObservableSource<T> source;

    public AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
