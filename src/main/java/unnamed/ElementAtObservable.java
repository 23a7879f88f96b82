/*
 * Emits only the item at a given zero-based position of an upstream sequence, then completes and
 * disposes the upstream. If the upstream completes first, it emits the default item when one
 * exists. With no default it signals NoSuchElementException when useDefault is true, or just
 * completes otherwise. The subscriber counts skipped items in count and uses done to ignore
 * signals once it has finished.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class ElementAtObservable<T> extends AbstractUpstreamHolder<T, T> {
    public final long index;
    public final T defaultValue;
    public final boolean emitDefaultValue;

    public ElementAtObservable(ObservableSource<T> source, long index, T defaultValue, boolean emitDefaultValue) {
        super(source);
        this.index = index;
        this.defaultValue = defaultValue;
        this.emitDefaultValue = emitDefaultValue;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        upstream.subscribe(new ElementAtSubscriber<>(t, index, defaultValue, emitDefaultValue));
    }

    public static final class ElementAtSubscriber<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final long targetIndex;
        public final T defaultItem;
        public final boolean useDefault;
        public Disposable upstream;
        public long count;

        public boolean done;

        public ElementAtSubscriber(Observer<? super T> actual, long index, T defaultValue, boolean emitDefaultValue) {
            this.downstream = actual;
            this.targetIndex = index;
            this.defaultItem = defaultValue;
            this.useDefault = emitDefaultValue;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            // validate rejects a second onSubscribe, so the downstream is told about this
            // subscriber only once.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // Positions are zero-based: with index 2, the items a, b and c see count 0, 1 and 2,
            // so c is emitted.
            if (c == targetIndex) {
                done = true;
                // The upstream is disposed before downstream is signalled, so it stops producing
                // items for a stream that has already finished.
                upstream.dispose();
                downstream.onNext(t);
                downstream.onComplete();
                return;
            }
            // Count advances only for skipped items; once the target is reached, done blocks
            // further counting.
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error arriving after the stream has finished goes to the global handler
                // instead of the downstream.
                RxPlugins.onError(t);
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
            T v = defaultItem;
            // A null default with useDefault true turns a short sequence into an error. With
            // useDefault false it completes empty. A non-null default is emitted whatever
            // useDefault says.
            if (v == null && useDefault) {
                downstream.onError(new NoSuchElementException());
                return;
            }
            if (v != null) {
                downstream.onNext(v);
            }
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
