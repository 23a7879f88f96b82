package unnamed;

/**
 * Implemented by types that expose their values as an RxJava Observable.
 */
public interface ObservableProvider<T> {
    io.reactivex.Observable<T> getObservable();
}
