package com.vallenix.android.retrofit.observer;

/**
 * Observer of a call that replies with a BaseRsp: the same as {@link BaseRspObserver}.
 */
public abstract class RspObserver<T> extends BaseRspObserver<T> {
}
