/*
 * When the upstream fails, asks errorMapper for a replacement source and subscribes the same
 * observer to it. Downstream sees the upstream's values followed by the fallback's. A
 * SequentialDisposable is handed downstream before subscribing and is swapped to whichever source
 * is current. The completed and resumed flags allow only one switch: a later error is forwarded
 * downstream, and an error after completion goes to RxPlugins.onError.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * Resumes the flow with an alternative source, provided by the error mapper,
 * if the upstream fails.
 *
 * @param <T> the value type
 */
public final class ObservableOnErrorResumeNext<T> extends AbstractUpstreamHolder<T, T> {

    public final Function<? super Throwable, ? extends ObservableSource<? extends T>> errorMapper;

    /**
     * When true, Throwables that are not Exceptions, such as Errors, skip the mapper and go
     * straight downstream.
     */
    public final boolean onlyHandleExceptions;

    public ObservableOnErrorResumeNext(
            ObservableSource<T> source,
            Function<? super Throwable, ? extends ObservableSource<? extends T>> errorMapper,
            boolean onlyHandleExceptions
    ) {
        super(source);
        this.errorMapper = errorMapper;
        this.onlyHandleExceptions = onlyHandleExceptions;
    }


    @Override
    public void subscribeActual(Observer<? super T> observer) {
        OnErrorResumeNextObserver<T> parent = new OnErrorResumeNextObserver<>(observer, errorMapper,
                onlyHandleExceptions);
        // Downstream gets the container before the upstream subscribes, so the upstream's
        // onSubscribe can fill it.
        observer.onSubscribe(parent.disposable);
        upstream.subscribe(parent);
    }

    public static final class OnErrorResumeNextObserver<T> implements Observer<T> {

        public final Observer<? super T> downstream;

        public final Function<? super Throwable, ? extends ObservableSource<? extends T>> errorMapper;

        public final boolean onlyHandleExceptions;

        public final SequentialDisposable disposable;

        public boolean completed;
        public boolean resumed;

        public OnErrorResumeNextObserver(
                Observer<? super T> downstream,
                Function<? super Throwable, ? extends ObservableSource<? extends T>> errorMapper,
                boolean onlyHandleExceptions
        ) {
            this.downstream = downstream;
            this.errorMapper = errorMapper;
            this.onlyHandleExceptions = onlyHandleExceptions;
            this.disposable = new SequentialDisposable();
        }

        @Override
        public void onComplete() {
            if (completed) {
                return;
            }

            completed = true;
            // Also sets resumed, so an error arriving after completion is never mapped.
            resumed = true;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable throwable) {
            // The observer has already switched once or finished: errors from the fallback go
            // downstream, and after completion they go to the global handler.
            if (resumed) {
                if (completed) {
                    RxPlugins.onError(throwable);
                    return;
                }
                downstream.onError(throwable);
                return;
            }
            // Set before calling the mapper, so an error from the fallback source is not mapped
            // again.
            resumed = true;

            if (onlyHandleExceptions && !(throwable instanceof Exception)) {
                downstream.onError(throwable);
                return;
            }

            ObservableSource<? extends T> nextSource;

            try {
                nextSource = errorMapper.apply(throwable);
            } catch (Throwable ex) {
                // Fatal throwables are rethrown. Any other mapper failure is reported together
                // with the original error.
                ErrorHandler.throwIfFatal(ex);
                downstream.onError(new CompositeException(throwable, ex));
                return;
            }

            if (nextSource == null) {
                // A null fallback becomes a NullPointerException whose cause is the original
                // error.
                NullPointerException npe = new NullPointerException("Observable is null");
                npe.initCause(throwable);
                downstream.onError(npe);
                return;
            }

            // Reuses this observer, so the fallback's onSubscribe replaces the disposable that
            // downstream already holds.
            nextSource.subscribe(this);
        }

        @Override
        public void onNext(T value) {
            if (completed) {
                return;
            }
            downstream.onNext(value);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable.replace(disposable);
        }
    }
}
