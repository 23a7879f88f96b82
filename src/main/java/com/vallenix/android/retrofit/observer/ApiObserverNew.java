package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one API call that hands failures on as they are. Each item goes to onSuccess; an
 * error goes to onFailed, which hands it to onFailure unless a subclass overrides it; onFinish
 * runs once at the end either way. Given a lifecycle owner, the call is disposed when the owner
 * is destroyed.
 */
public abstract class ApiObserverNew<T> implements unnamed.RxObserver<T> {

    private Disposable disposable;
    private boolean finished;

    public ApiObserverNew() {
    }

    public ApiObserverNew(LifecycleOwner owner) {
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
        onFailed(e);
        finish();
    }

    @Override
    public void onComplete() {
        finish();
    }

    public abstract void onSuccess(T t);

    public void onFailed(Throwable e) {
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
