package unnamed;

/**
 * RxJava's FlowableProcessor under its shrunk name: a Flowable that is also a Subscriber, with
 * the shrunk {@link Subscription} and {@link Subscriber}. Signals of the Reactive Streams types
 * are handed on to those.
 */
public abstract class Flowable<T> extends io.reactivex.Flowable<T> implements Subscriber<T> {

    public abstract void onSubscribe(Subscription s);

    public abstract void subscribeActual(Subscriber<? super T> s);

    /** Whether anything is subscribed to it now. */
    public abstract boolean hasSubscribers();

    @Override
    public final void onSubscribe(org.reactivestreams.Subscription s) {
        onSubscribe(s instanceof Subscription ? (Subscription) s : new Subscription() {
            @Override
            public void request(long n) {
                s.request(n);
            }

            @Override
            public void cancel() {
                s.cancel();
            }
        });
    }

    @Override
    protected final void subscribeActual(org.reactivestreams.Subscriber<? super T> s) {
        subscribeActual(s instanceof Subscriber ? (Subscriber<? super T>) s : new Subscriber<T>() {
            @Override
            public void onSubscribe(org.reactivestreams.Subscription subscription) {
                s.onSubscribe(subscription);
            }

            @Override
            public void onNext(T t) {
                s.onNext(t);
            }

            @Override
            public void onError(Throwable t) {
                s.onError(t);
            }

            @Override
            public void onComplete() {
                s.onComplete();
            }
        });
    }
}
