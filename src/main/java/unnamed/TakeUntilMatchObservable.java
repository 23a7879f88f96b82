package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Relays every item, including the first one that matches. It then disposes upstream and
 * completes.
 */
public final class TakeUntilMatchObservable<T> extends x6d<T, T> {

    public final x4d<? super T> predicate;

    public TakeUntilMatchObservable(t3d<T> source, x4d<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void B0(v3d<? super T> observer) {
        a.subscribe(new TakeUntilMatchObserver<T>(observer, predicate));
    }

    public static final class TakeUntilMatchObserver<T> implements v3d<T>, h4d {
        public final v3d<? super T> downstream;

        public final x4d<? super T> predicate;

        public h4d upstream;

        public boolean done;

        public TakeUntilMatchObserver(v3d<? super T> actual, x4d<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(h4d d) {
            // A second subscription is rejected, so upstream is set only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // The item goes downstream before the test, which is why the matching item is
            // included.
            downstream.onNext(t);

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                // If the predicate throws, upstream is disposed first. onError then sets done, so
                // any later events are dropped.
                j4d.b(e);
                upstream.dispose();
                onError(e);

                return;
            }

            // Completes right after the first item that matches the predicate.
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // Downstream has already terminated, so a late error is not forwarded to it and
                // goes to v9d.r instead.
                v9d.r(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
