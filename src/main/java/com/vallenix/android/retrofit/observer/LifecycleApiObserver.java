package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import unnamed.RequestTag;

/**
 * An {@link ApiObserver} bound to the page that made the call: when that page is destroyed the call
 * is disposed and nothing more is delivered. A null page binds it to nothing.
 */
public abstract class LifecycleApiObserver<T> extends ApiObserver<T> {

    public LifecycleApiObserver(RequestTag source) {
        super();
        if (source != null) {
            source.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dispose();
                }
            });
        }
    }
}
