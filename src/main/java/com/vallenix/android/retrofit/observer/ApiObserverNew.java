package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call that hands failures on as they are. Each item goes to onSuccess (then
 * handleData); an error goes to onFailed, then dispatchError, then onFailure, unless a subclass
 * overrides one of them; onFinish
 * runs once at the end either way. Given a lifecycle owner, the call is disposed when the owner
 * is destroyed.
 */
public abstract class ApiObserverNew<T> implements Observer<T> {

    private Disposable disposable;
    private boolean finished;

    public ApiObserverNew() {
    }

    public ApiObserverNew(LifecycleOwner owner) {
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        };
        // The lifecycle takes observers on the main thread only; one made on another thread (inside
        // a stream's operator) is added there.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            owner.getLifecycle().addObserver(observer);
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> owner.getLifecycle().addObserver(observer));
        }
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
        onFailed(e);
        finish();
    }

    @Override
    public void onComplete() {
        finish();
    }

    public void onSuccess(T t) {
        handleData(t);
    }

    /** The other name a subclass may give its success handler. */
    public void handleData(T t) {
    }

    public void onFailed(Throwable e) {
        dispatchError(e);
    }

    /** The other name a subclass may give its failure handler; hands on to onFailure. */
    public void dispatchError(Throwable e) {
        onFailure(e);
    }

    /** The other name a subclass may give its failure handler. */
    public void onFailure(Throwable e) {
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
