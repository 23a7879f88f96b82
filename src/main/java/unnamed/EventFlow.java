package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

/**
 * RxJava 2's Flowable of bus events, as the app's code holds it: it wraps a Flowable and hands
 * each call on to it.
 */
public final class EventFlow<T> {

    private final Flowable<T> flowable;

    public EventFlow(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** Keeps events that arrive faster than they are handled, instead of failing. */
    public EventFlow<T> onBackpressureBuffer() {
        return new EventFlow<>(flowable.onBackpressureBuffer());
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return Disposable.wrap(flowable.subscribe(onNext));
    }

    public EventFlow<T> subscribeOn(Scheduler scheduler) {
        return new EventFlow<>(flowable.subscribeOn(scheduler));
    }

    public EventFlow<T> observeOn(Scheduler scheduler) {
        return new EventFlow<>(flowable.observeOn(scheduler));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return Disposable.wrap(flowable.subscribe(onNext, onError));
    }

    /** Same as {@link #subscribe}. */
    public Disposable listen(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }
}
