package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

/**
 * The events of one type on {@link RxEventBus}: an RxJava Flowable whose subscriptions hand back an
 * {@link h4d}. j buffers, g is observeOn; n and listen are subscribe.
 */
public final class EventFlow<T> {

    private final Flowable<T> flowable;

    EventFlow(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** Buffers events that arrive faster than the subscriber takes them. */
    public EventFlow<T> j() {
        return new EventFlow<>(flowable.onBackpressureBuffer());
    }

    public EventFlow<T> subscribeOn(Scheduler scheduler) {
        return new EventFlow<>(flowable.subscribeOn(scheduler));
    }

    public EventFlow<T> observeOn(Scheduler scheduler) {
        return new EventFlow<>(flowable.observeOn(scheduler));
    }

    /** Same as {@link #observeOn}. */
    public EventFlow<T> g(Scheduler scheduler) {
        return observeOn(scheduler);
    }

    public h4d subscribe(Consumer<? super T> onNext) {
        return h4d.wrap(flowable.subscribe(onNext));
    }

    public h4d subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return h4d.wrap(flowable.subscribe(onNext, onError));
    }

    /** Same as {@link #subscribe(Consumer)}. */
    public h4d n(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    /** Same as {@link #subscribe(Consumer)}. */
    public h4d listen(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }
}
