/*
 * Adds an Observable operator that passes every upstream item downstream and completes right after
 * the first item that matches the predicate, that item included. The observer keeps the upstream
 * Disposable, hands itself downstream as the Disposable, and sets a done flag on the first
 * terminal event. Later items and completions are dropped, and later errors go to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class TakeUntilMatchObservable<T> extends AbstractObservableWithUpstream<T, T> {

    public final Predicate<? super T> predicate;

    public TakeUntilMatchObservable(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscription gets its own observer, so the done state is per subscriber.
        source.subscribe(new TakeUntilMatchObserver<T>(observer, predicate));
    }

    public static final class TakeUntilMatchObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;

        public final Predicate<? super T> predicate;

        public Disposable upstream;

        public boolean done;

        public TakeUntilMatchObserver(Observer<? super T> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate rejects a second onSubscribe, so upstream is set only
            // once.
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

            // The item is emitted before the test, which is why the matching item reaches
            // downstream.
            downstream.onNext(t);

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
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
                // goes to RxJavaPlugins.onError instead.
                RxJavaPlugins.onError(t);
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
            // Disposing or checking disposal goes straight to upstream, so this is only valid
            // after onSubscribe.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
