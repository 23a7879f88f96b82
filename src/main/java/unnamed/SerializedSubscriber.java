/*
 * Wraps a FlowableProcessor so that onSubscribe, onNext, onError and onComplete reach it one at a
 * time even when called from several threads. A caller that finds another signal in progress adds
 * its own to a shared buffer under the object's lock and returns. The thread that is emitting
 * delivers its signal outside the lock, then drainQueue empties the buffer until none is left. The
 * done flag makes every signal after the first terminal one a no-op, except that late errors go to
 * RxPlugins.onError. The query methods and subscribeActual go straight to the wrapped processor.
 */
package unnamed;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.processors.FlowableProcessor;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Serializes the signals sent to the wrapped instance.
 *
 * @param <T> the value type
 */
public final class SerializedSubscriber<T> extends FlowableProcessor<T> {

    public final FlowableProcessor<T> downstream;

    /**
     * True while a thread is delivering; read and written only under the lock on this.
     */
    public boolean emitting;
    /**
     * Created lazily with capacity 4 by whichever signal first finds emitting set, and cleared by
     * drainQueue.
     */
    public NotificationBuffer<Object> queue;

    /**
     * Volatile so the checks before the lock can return early without locking; every decision is
     * checked again inside the lock.
     */
    public volatile boolean done;

    /**
     * Construct a SerializedSubscriber by wrapping the given instance.
     *
     * @param source the wrapped instance
     */
    public SerializedSubscriber(FlowableProcessor<T> source) {
        this.downstream = source;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // once terminated, late subscriptions are cancelled
        boolean skipQueue = true;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    // Another thread is emitting, so the subscription is buffered and later handed
                    // to the processor by that thread's drain.
                    if (emitting) {
                        NotificationBuffer<Object> q = queue;
                        if (q == null) {
                            q = new NotificationBuffer<Object>(4);
                            queue = q;
                        }
                        q.add(NotificationLite.subscription(s));
                        return;
                    }
                    emitting = true;
                    skipQueue = false;
                }
            }
        }
        if (skipQueue) {
            // Reached only when already done: a subscription arriving after termination is
            // cancelled rather than forwarded.
            s.cancel();
        } else {
            downstream.onSubscribe(s);
            drainQueue();
        }
    }
    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        downstream.subscribe(s);
    }

    @Override
    public boolean hasSubscribers() {
        return downstream.hasSubscribers();
    }

    @Override
    public boolean hasThrowable() {
        return downstream.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return downstream.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return downstream.getThrowable();
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                NotificationBuffer<Object> q = queue;
                if (q == null) {
                    q = new NotificationBuffer<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Delivered outside the lock so the processor's callbacks do not run while it is held;
        // anything buffered meanwhile is sent by drainQueue.
        downstream.onNext(t);
        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        // Errors after termination cannot be delivered, so they go to the global error handler
        // instead of being dropped.
        if (done) {
            RxPlugins.onError(t);
            return;
        }
        boolean reportError = true;
        synchronized (this) {
            if (done) {
                reportError = false;
            } else {
                // Set before buffering, so later onNext and onComplete calls return at once while
                // the buffered error still waits for delivery.
                done = true;
                if (emitting) {
                    NotificationBuffer<Object> q = queue;
                    if (q == null) {
                        q = new NotificationBuffer<Object>(4);
                        queue = q;
                    }
                    q.addError(NotificationLite.error(t));
                    return;
                }

                emitting = true;
            }
        }
        if (!reportError) {
            RxPlugins.onError(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                NotificationBuffer<Object> q = queue;
                if (q == null) {
                    q = new NotificationBuffer<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }

        // Since done is now true, no new signal can be buffered.
        downstream.onComplete();
    }

    /**
     * Takes the whole buffer under the lock and drains it outside; it exits only on finding no
     * buffer, clearing emitting in the same locked step so no signal is left stranded.
     */
    public void drainQueue() {
        for (;;) {
            NotificationBuffer<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            q.drainTo(downstream);
        }
    }
}
