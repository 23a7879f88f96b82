package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * An {@link ApiObserver} bound to a screen's lifecycle: a result that comes after the screen was
 * destroyed is dropped.
 */
public abstract class BaseApiObserver<T> extends ApiObserver<T> {

    private final LifecycleOwner owner;

    public BaseApiObserver(LifecycleOwner owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onNext(T t) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        super.onNext(t);
    }
}
