package unnamed;

import io.reactivex.processors.FlowableProcessor;

/**
 * RxJava 2's FlowableProcessor under its shrunk name: u is hasSubscribers, i is ofType.
 */
public final class w9d<T> {

    private final FlowableProcessor<T> processor;

    public w9d(FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    public boolean u() {
        return processor.hasSubscribers();
    }

    public void onNext(T t) {
        processor.onNext(t);
    }

    /** The items that are of this type, as that type. */
    public <R> EventFlow<R> i(Class<R> type) {
        return new EventFlow<>(processor.ofType(type));
    }
}
