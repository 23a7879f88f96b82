package com.vallenix.android.retrofit.observer;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.retrofit.exception.ApiException;

/**
 * Observer of one API call. Each item goes to onSuccess (which hands it to onResult unless a
 * subclass overrides it), an error to onFailed as an {@link ApiException}, and onFinish runs once
 * at the end either way. Given a lifecycle owner, the call is disposed when the owner is
 * destroyed, and nothing more is delivered.
 */
public abstract class ApiObserver<T> extends ApiObserverNew<T> {

    public ApiObserver() {
    }

    public ApiObserver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void onSuccess(T t) {
        onResult(t);
    }

    /** The other name a subclass may give its success handler. */
    public void onResult(T t) {
    }

    @Override
    public void onFailed(Throwable e) {
        onFailed(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    /** The call failed; the default does nothing more. */
    public void onFailed(ApiException e) {
    }
}
