package unnamed;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

/**
 * RxJava's Flowable under its short name: a stream of values with back pressure; it wraps a
 * Flowable and hands each call on to it.
 */
public final class EventStream<T> {

    private final Flowable<T> source;

    private EventStream(Flowable<T> source) {
        this.source = source;
    }

    public static EventStream<Long> interval(long initialDelay, long period, TimeUnit unit) {
        return new EventStream<>(Flowable.interval(initialDelay, period, unit));
    }

    public EventStream<T> onBackpressureDrop() {
        return new EventStream<>(source.onBackpressureDrop());
    }

    public EventStream<T> subscribeOn(Scheduler scheduler) {
        return new EventStream<>(source.subscribeOn(scheduler));
    }

    public EventStream<T> observeOn(Scheduler scheduler) {
        return new EventStream<>(source.observeOn(scheduler));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return Disposable.wrap(source.subscribe(onNext, onError));
    }
}
