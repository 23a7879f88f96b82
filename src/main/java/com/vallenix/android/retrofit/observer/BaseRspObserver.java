package com.vallenix.android.retrofit.observer;

import androidx.annotation.NonNull;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of a call that replies with a {@link BaseRsp}. A reply with code 1 hands its data to
 * onSuccess (then, unless overridden, onSuccessData and onData: the names subclasses give it);
 * any other code goes to onFailure with that code and the reply's message, and an error with the
 * HTTP status (or -1).
 */
public abstract class BaseRspObserver<T> implements Observer<BaseRsp<T>> {

    private Disposable disposable;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(@NonNull BaseRsp<T> rsp) {
        if (rsp.isSuccess()) {
            onSuccess(rsp.getData());
        } else {
            onFailure(rsp.getCode(), new ApiException(rsp.getMsg()));
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onFailure(e instanceof HttpException ? ((HttpException) e).code() : -1, e);
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(@NonNull T data) {
        onSuccessData(data);
    }

    public void onSuccessData(@NonNull T data) {
        onData(data);
    }

    public void onData(@NonNull T data) {
    }

    public void onFailure(int code, Throwable e) {
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
