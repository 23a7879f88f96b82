/*
 * Holds at most one upstream Subscription in an atomic reference, requests items when subscribed
 * and cancels it when disposed. Disposal swaps in RxJava's CANCELLED marker, which isDisposed
 * checks.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public abstract class DisposableSubscriber<T> implements FlowableSubscriber<T>,
        CancelHandle {
    public final AtomicReference<Subscription> s = new AtomicReference<Subscription>();

    public final void cancel() {
        dispose();
    }

    /**
     * Runs only after onSubscribe has stored the subscription, so s.get() is non-null here;
     * Long.MAX_VALUE asks for unbounded items.
     */
    public void onStart() {
        s.get().request(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(s);
    }

    @Override
    public final boolean isDisposed() {
        return s.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        // setOnce keeps only the first subscription; a later one is cancelled rather than stored,
        // and onStart does not run for it.
        if (EndConsumerHelper.setOnce(this.s, s, getClass())) {
            onStart();
        }
    }
}
