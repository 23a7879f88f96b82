package unnamed;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

/**
 * RxJava 2's Flowable of bus events under its shrunk name: j is onBackpressureBuffer.
 */
public final class EventFlow<T> {

    private final Flowable<T> flowable;

    public EventFlow(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** Keeps events that arrive faster than they are handled, instead of failing. */
    /** observeOn: the events arrive on the scheduler. */
    public EventFlow<T> g(io.reactivex.Scheduler scheduler) {
        return new EventFlow<>(flowable.observeOn(scheduler));
    }

    public EventFlow<T> j() {
        return new EventFlow<>(flowable.onBackpressureBuffer());
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return Disposable.wrap(flowable.subscribe(onNext));
    }

    /** Same as {@link #subscribe}, as an h4d. */
    public h4d n(Consumer<? super T> onNext) {
        return h4d.wrap(subscribe(onNext));
    }

    /** Same as {@link #subscribe}. */
    public Disposable listen(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }
}
