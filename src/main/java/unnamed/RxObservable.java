package unnamed;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

/**
 * RxJava 2's Observable under another shrunk name, as Retrofit services return it: wraps an
 * io.reactivex.Observable and hands each call on to it.
 */
public final class RxObservable<T> implements io.reactivex.ObservableSource<T> {

    private final io.reactivex.Observable<T> source;

    private RxObservable(io.reactivex.Observable<T> source) {
        this.source = source;
    }

    /** Wraps an RxJava observable. */
    public static <T> RxObservable<T> wrap(io.reactivex.ObservableSource<T> source) {
        if (source instanceof RxObservable) {
            return (RxObservable<T>) source;
        }
        return new RxObservable<>(io.reactivex.Observable.wrap(source));
    }

    public <R> RxObservable<R> map(Function<? super T, ? extends R> mapper) {
        return new RxObservable<>(source.map(mapper));
    }

    /** The wrapped RxJava observable. */
    public io.reactivex.Observable<T> toObservable() {
        return source;
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
