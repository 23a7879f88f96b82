package unnamed;

/**
 * RxJava's PublishProcessor under the shrunk names its callers use: x is create, v is
 * toSerialized.
 */
public final class PublishProcessor<T> {

    private final io.reactivex.processors.PublishProcessor<T> processor;

    private PublishProcessor(io.reactivex.processors.PublishProcessor<T> processor) {
        this.processor = processor;
    }

    public static <T> PublishProcessor<T> x() {
        return new PublishProcessor<>(io.reactivex.processors.PublishProcessor.create());
    }

    /** The processor, safe to call onNext on from several threads. */
    public w9d<T> v() {
        return new w9d<>(processor.toSerialized());
    }
}
