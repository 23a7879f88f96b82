package unnamed;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

/**
 * RxJava's AppendOnlyLinkedArrayList of NotificationLite signals, queued while another thread
 * emits: an error goes in front of what is queued.
 */
public class NotificationBuffer<T> extends AppendOnlyLinkedArrayList<T> {

    public NotificationBuffer(int capacityHint) {
        super(capacityHint);
    }

    /** Puts the error signal first, so it is delivered before the values still queued. */
    public void addError(T error) {
        setFirst(error);
    }

    /** Signals what is queued to the downstream in order; true if a terminal signal was reached. */
    public boolean drainTo(org.reactivestreams.Subscriber<?> downstream) {
        return accept(downstream);
    }
}
