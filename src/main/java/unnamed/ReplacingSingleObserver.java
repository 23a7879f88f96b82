/*
 * MaybeObserver that forwards success, error and completion straight to its downstream, while
 * storing its subscription in a shared AtomicReference. onSubscribe uses DisposableHelper.replace,
 * which swaps in the new Disposable without disposing the previous one. Whoever owns the reference
 * can therefore dispose the current upstream. The downstream's onSubscribe is never called here.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplacingSingleObserver<R> implements MaybeObserver<R> {
    public final AtomicReference<Disposable> upstreamDisposable;
    public final MaybeObserver<? super R> downstream;

    public ReplacingSingleObserver(final AtomicReference<Disposable> upstreamDisposable,
                                   final MaybeObserver<? super R> downstream) {
        this.upstreamDisposable = upstreamDisposable;
        this.downstream = downstream;
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onError(final Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onSubscribe(final Disposable d) {
        DisposableHelper.replace(this.upstreamDisposable, d);
    }

    @Override
    public void onSuccess(final R t) {
        this.downstream.onSuccess(t);
    }
}
