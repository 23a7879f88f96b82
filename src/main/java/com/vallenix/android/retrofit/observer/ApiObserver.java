package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.retrofit.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call. Each item goes to onSuccess (which hands it to onResult unless a
 * subclass overrides it), an error to onFailed, and onFinish runs once at the end either way. Given a lifecycle owner, the call is disposed when the owner is
 * destroyed, and nothing more is delivered.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    private Disposable disposable;
    private boolean finished;

    public ApiObserver() {
    }

    public ApiObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        });
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e instanceof ApiException ? (ApiException) e : new ApiException(e));
        finish();
    }

    @Override
    public void onComplete() {
        finish();
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    /** The other name a subclass may give its success handler. */
    public void onResult(T t) {
    }

    /** The call failed; the default does nothing more. */
    public void onFailed(ApiException e) {
    }

    /** Runs once after success or failure. */
    public void onFinish() {
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void finish() {
        if (!finished) {
            finished = true;
            onFinish();
        }
    }
}
