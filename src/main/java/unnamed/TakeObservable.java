/*
 * Passes through at most the first remaining items of an upstream sequence, then completes and
 * disposes the upstream. A limit of 0 completes the downstream as soon as the upstream subscribes,
 * without ever handing it this subscriber. The subscriber counts down remaining and uses done, so
 * completion or an error reaches the downstream only once.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class TakeObservable<T> extends AbstractUpstreamHolder<T, T> {
    public final long remaining;

    public TakeObservable(ObservableSource<T> source, long remaining) {
        super(source);
        this.remaining = remaining;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        upstream.subscribe(new TakeSubscriber<>(t, remaining));
    }

    public static final class TakeSubscriber<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;

        public Disposable upstream;

        public long remaining;

        public boolean done;

        public TakeSubscriber(Observer<? super T> actual, long remaining) {
            this.downstream = actual;
            this.remaining = remaining;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;

                // With no items left to take, the downstream gets an empty disposable followed at
                // once by completion through EmptyDisposable.complete, and never sees
                // onSubscribe(this).
                if (remaining == 0) {
                    done = true;
                    upstream.dispose();
                    EmptyDisposable.complete(downstream);
                } else {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // The count is decremented before the check. With a limit of 2, the first item sees r
            // = 2 and is emitted; the second sees r = 1, is emitted, and completes the stream;
            // later items hit done. A negative limit emits nothing and finishes only when the
            // upstream does.
            long r = remaining;
            remaining = r - 1;
            if (r > 0) {
                // stop is decided before emitting, so the last item reaches the downstream before
                // completion follows it.
                boolean stop = remaining == 0;

                downstream.onNext(t);

                if (stop) {
                    onComplete();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error arriving after completion goes to the global handler instead of the
                // downstream.
                RxPlugins.onError(t);
                return;
            }
            done = true;

            // The upstream is disposed here and in onComplete even when the signal came from the
            // upstream itself.
            upstream.dispose();

            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            upstream.dispose();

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
