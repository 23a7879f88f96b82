package unnamed;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/**
 * A stream of values made by an emitter, run on the schedulers set; hands on to RxJava's
 * {@link io.reactivex.Observable}.
 */
public final class RxStream<T> implements ObservableSource<T> {

    private final io.reactivex.Observable<T> source;

    private RxStream(io.reactivex.Observable<T> source) {
        this.source = source;
    }

    public static <T> RxStream<T> create(ObservableOnSubscribe<T> emitter) {
        return new RxStream<>(io.reactivex.Observable.create(emitter));
    }

    public RxStream<T> subscribeOn(Scheduler scheduler) {
        return new RxStream<>(source.subscribeOn(scheduler));
    }

    public RxStream<T> observeOn(Scheduler scheduler) {
        return new RxStream<>(source.observeOn(scheduler));
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
