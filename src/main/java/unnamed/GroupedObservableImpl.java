/*
 * Represents one group of a group-by stream. It keeps its key and hands all buffering, events and
 * subscription to an ObservableGroupBy$State, which create builds from the buffer size, parent
 * observer, key and delayError flag.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.internal.operators.observable.ObservableGroupBy$GroupByObserver;
import io.reactivex.internal.operators.observable.ObservableGroupBy$State;

public final class GroupedObservableImpl<K, T> extends KeyedObservable<K, T> {
    public final ObservableGroupBy$State<T, K> state;

    public GroupedObservableImpl(K key, ObservableGroupBy$State<T, K> state) {
        super(key);
        this.state = state;
    }

    public static <T, K> GroupedObservableImpl<K, T> create(K key, int bufferSize,
            ObservableGroupBy$GroupByObserver<?, K, T> parent, boolean delayError) {
        ObservableGroupBy$State<T, K> state = new ObservableGroupBy$State<T, K>(bufferSize, parent, key, delayError);
        return new GroupedObservableImpl<K, T>(key, state);
    }

    /**
     * onComplete, onError and onNext only forward to state, which delivers them to the observer
     * given to subscribeActual.
     */
    public void onComplete() {
        state.onComplete();
    }

    public void onError(Throwable e) {
        state.onError(e);
    }

    public void onNext(T t) {
        state.onNext(t);
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        state.subscribe(observer);
    }
}
