/*
 * Turns an observable into a Maybe that emits only the last item. Each item overwrites one slot,
 * completion emits the slot or completes empty, and errors pass through. For 1, 2, 3 and then
 * complete, downstream gets onSuccess(3).
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableToSingle<T> extends Maybe<T> {
    public final ObservableSource<T> source;

    public ObservableToSingle(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> downstream) {
        source.subscribe(new LastItemObserver<>(downstream));
    }

    public static final class LastItemObserver<T> implements Observer<T>, Disposable {
        public final MaybeObserver<? super T> downstream;

        public T lastItem;

        public Disposable upstreamDisposable;

        public LastItemObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second onSubscribe, so only the first upstream is kept and
            // forwarded.
            if (DisposableHelper.validate(this.upstreamDisposable, d)) {
                this.upstreamDisposable = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T item) {
            this.lastItem = item;
        }

        @Override
        public void onError(Throwable ex) {
            // Setting DISPOSED on either terminal event makes isDisposed report true afterwards.
            upstreamDisposable = DisposableHelper.DISPOSED;
            lastItem = null;
            downstream.onError(ex);
        }

        @Override
        public void onComplete() {
            upstreamDisposable = DisposableHelper.DISPOSED;

            T item = lastItem;
            // A null slot means no item arrived, so downstream completes without a value.
            if (item != null) {
                lastItem = null;
                downstream.onSuccess(item);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            // Must follow onSubscribe, which sets the upstream disposable that this call disposes.
            upstreamDisposable.dispose();
            upstreamDisposable = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstreamDisposable == DisposableHelper.DISPOSED;
        }
    }
}
