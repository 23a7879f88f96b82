/*
 * Process-wide event bus: post pushes any object into one shared processor, and observe returns
 * only the events of a given class, wrapped in an EventFlow. Posts made while nobody is subscribed
 * are dropped rather than queued.
 */
package unnamed;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxEventBus {
    public static volatile RxEventBus instance;
    /**
     * toSerialized makes it safe to call onNext from several threads at once.
     */
    public FlowableProcessor<Object> subject = PublishProcessor.create().toSerialized();

    /** Same as {@link #getInstance()}. */
    public static RxEventBus getDefault() {
        return getInstance();
    }

    public static RxEventBus getInstance() {
        // Double-checked locking; the volatile field makes the finished instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (RxEventBus.class) {
                if (instance == null) {
                    instance = new RxEventBus();
                }
            }
        }
        return instance;
    }

    public final boolean hasSubscribers() {
        return subject.hasSubscribers();
    }

    public void post(Object o) {
        if (hasSubscribers()) {
            subject.onNext(o);
        }
    }

    public <T> EventFlow<T> observe(Class<T> type) {
        return new EventFlow<>(subject.ofType(type)).onBackpressureBuffer();
    }

    /** Same as {@link #observe}. */
    public <T> EventFlow<T> toObservable(Class<T> type) {
        return observe(type);
    }
}
