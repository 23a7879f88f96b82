/*
 * Emits a single Boolean telling whether any upstream item satisfies the predicate. AnyObserver
 * sits between upstream and downstream. The first match emits true, disposes upstream and
 * completes; completion without a match emits false; a throwing predicate disposes upstream and
 * signals the error. A done flag lets at most one outcome reach downstream, and later upstream
 * events are dropped, except errors, which go to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableAny<T> extends AbstractUpstreamHolder<T, Boolean> {
    public final Predicate<? super T> predicate;

    public ObservableAny(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> observer) {
        // Each subscriber gets its own AnyObserver, so the done flag is kept per subscription.
        upstream.subscribe(new AnyObserver<T>(observer, predicate));
    }

    public static final class AnyObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super Boolean> downstream;
        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public boolean done;

        public AnyObserver(Observer<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe and keeps the first upstream.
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

            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                // Fatal errors are rethrown. Any other error ends the stream, and upstream is
                // disposed before downstream hears of it.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            if (b) {
                // done is set before emitting, so any event the upstream still delivers is
                // ignored.
                done = true;
                upstream.dispose();
                downstream.onNext(true);
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error that arrives after the outcome was sent can no longer reach downstream,
                // so it goes to the global handler.
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // Reaching completion while not done means that no item matched.
                downstream.onNext(false);
                downstream.onComplete();
            }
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
