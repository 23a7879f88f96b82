/*
 * Combines a flowable source with subscriber and cancel roles; subclasses supply drain and the way
 * multicast subscriptions are added.
 */
package unnamed;

import io.reactivex.internal.operators.flowable.FlowablePublishMulticast;

public abstract class MulticastPublisher<T> extends RxFlowable<T>
        implements RxSubscriber<T>, CancelHandle {

    public abstract void drain();

    public abstract void addSubscriber(FlowablePublishMulticast.MulticastSubscription<T> subscriber);

}
