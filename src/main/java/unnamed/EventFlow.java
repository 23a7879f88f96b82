package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

/**
 * RxJava 2's Flowable of bus events under its shrunk name: j is onBackpressureBuffer, s
 * subscribeOn, g observeOn and o subscribe with an error handler.
 */
public final class EventFlow<T> {

    private final Flowable<T> flowable;

    public EventFlow(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** Keeps events that arrive faster than they are handled, instead of failing. */
    public EventFlow<T> j() {
        return new EventFlow<>(flowable.onBackpressureBuffer());
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return Disposable.wrap(flowable.subscribe(onNext));
    }

    /** Same as {@link #subscribe}. */
    public Disposable n(Consumer<? super T> onNext) {
        return Disposable.wrap(subscribe(onNext));
    }

    public EventFlow<T> subscribeOn(Scheduler scheduler) {
        return new EventFlow<>(flowable.subscribeOn(scheduler));
    }

    public EventFlow<T> observeOn(Scheduler scheduler) {
        return new EventFlow<>(flowable.observeOn(scheduler));
    }

    /** Same as {@link #subscribeOn}. */
    public EventFlow<T> s(Scheduler scheduler) {
        return subscribeOn(scheduler);
    }

    /** Same as {@link #observeOn}. */
    public EventFlow<T> g(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return Disposable.wrap(flowable.subscribe(onNext, onError));
    }

    /** Same as {@link #subscribe(Consumer, Consumer)}. */
    public Disposable o(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return Disposable.wrap(subscribe(onNext, onError));
    }

    /** Same as {@link #subscribe}. */
    public Disposable listen(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }
}
