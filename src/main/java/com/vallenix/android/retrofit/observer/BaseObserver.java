package com.vallenix.android.retrofit.observer;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one call with an error code: each item goes to onSuccess; an error goes to onFailed
 * with the HTTP status (or -1 when the call did not get one), which hands it to onFailure unless a
 * subclass overrides it.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable disposable;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFailed(e instanceof HttpException ? ((HttpException) e).code() : -1, e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(@NonNull T t);

    public void onFailed(int code, Throwable e) {
        onFailure(code, e);
    }

    /** The other name a subclass may give its failure handler. */
    public void onFailure(int code, Throwable e) {
    }

    /**
     * Whether a failure needs no message of the page: the request was cancelled because the page
     * went away.
     */
    public static boolean isHandled(int code, Throwable e) {
        return e instanceof java.io.InterruptedIOException || e instanceof java.util.concurrent.CancellationException;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
