package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import unnamed.RequestTag;

/**
 * Observer of one API call made for a page: when the page (its {@link RequestTag}) is destroyed,
 * the call is disposed and nothing more is delivered. Without a page the call runs to its end.
 */
public abstract class LifecycleApiObserver<T> implements Observer<T> {

    private Disposable disposable;

    public LifecycleApiObserver(RequestTag source) {
        if (source != null) {
            source.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dispose();
                }
            });
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    /** The success handler of a subclass that takes the data under this name; nothing by default. */
    public void onSuccess(T t) {
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
