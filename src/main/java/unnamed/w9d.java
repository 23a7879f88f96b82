package unnamed;

import io.reactivex.processors.FlowableProcessor;

/**
 * RxJava's FlowableProcessor under its shrunk name: u is hasSubscribers, i is ofType (whose flow
 * {@link EventFlow#j()} buffers).
 */
public final class w9d<T> {

    private final FlowableProcessor<T> processor;

    w9d(FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    public boolean u() {
        return processor.hasSubscribers();
    }

    public void onNext(T value) {
        processor.onNext(value);
    }

    /** The items of this type. */
    public <U> EventFlow<U> i(Class<U> type) {
        return new EventFlow<>(processor.ofType(type));
    }
}
