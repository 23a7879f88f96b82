/*
 * Base observer that sends every result either to success or to one shared error path. onNext
 * treats a Response with an HTTP code outside 200–299, or a BaseRsp that fails the check chosen by
 * codeMode, as an error and passes it to onError. Any other value goes to handleData and then
 * onAfterResult. onError routes to login on a 400 whose forceType header is "2" and drops 417
 * silently. Otherwise it runs dispatchError, onFailure and onAfterResult in that order.
 * dispatchError asks shouldShowToast and passes the answer to the static handleError.
 */
package com.vallenix.android.zhaojiao.common.observer;

import androidx.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.LifecycleApiObserver;

import retrofit2.HttpException;
import retrofit2.Response;

import unnamed.AppRuntime2;
import unnamed.EmptyChecker;
import unnamed.RequestTag;
import unnamed.Router;

/**
 * @see LifecycleApiObserver
 */
public abstract class ApiObserverCommon<T> extends LifecycleApiObserver<T> {
    /**
     * 判断code的模式
     */
    public int codeMode;

    public ApiObserverCommon(RequestTag source) {
        super(source);
    }

    /** Tied to this owner's lifecycle, e.g. a fragment's view. */
    public ApiObserverCommon(LifecycleOwner owner) {
        // A null owner gives the parent a null tag. Otherwise the owner's getLifecycle is wrapped
        // as the tag through a method reference.
        super(owner == null ? null : (RequestTag) owner::getLifecycle);
    }

    /**
     * 构造方法
     *
     * @param codeMode 1：code接口
     */
    public ApiObserverCommon(RequestTag source, int codeMode) {
        super(source);
        // Only 1 selects the "code equals 0" check in onNext. The value 0, left by the other
        // constructors, selects the isSuccess()/getMsg() check.
        this.codeMode = codeMode;
    }

    /**
     * 构造方法
     *
     * @param codeMode 1：code接口
     */
    public ApiObserverCommon(int codeMode) {
        this(null);
        this.codeMode = codeMode;
    }


    public void handleData(T t) {
        onSuccess(t);
    }

    public static void handleError(Throwable throwable, boolean shouldShowToast) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            int code = httpException.code();
            // A 417 is ignored entirely, with no report, no stack trace and no toast.
            if (code == 417) {
                return;
            }
            String url = httpException
                    .response()
                    .raw()
                    .request()
                    .url()
                    .toString();
            // HTTP errors stop here after their URL and code are handed on. They never reach the
            // toast below, even when shouldShowToast is true.
            AppRuntime2.getInstance().handleHttpStatusException(new HttpStatusException(url, code));
            return;
        }
        if (throwable != null) {
            throwable.printStackTrace();
        }
        if (!shouldShowToast) {
            return;
        }
        String msg = null;
        if (throwable instanceof ApiRspContentException) {
            msg = ((ApiRspContentException) throwable).message;
        }
        // Only an ApiRspContentException supplies its own message. Any other error, a null one, or
        // a message with empty text shows the fixed network-error text.
        ToastUtils.showShort(EmptyChecker.isEmptyText(msg) ? "网络错误，请稍后重试" : msg);
    }

    /** A failed request, after its error was handled; nothing by default. */
    public void onFailure(Throwable e) {
    }

    /**
     * 分发错误
     */
    public void dispatchError(Throwable throwable) {
        // Subclasses override shouldShowToast to silence the toast for chosen errors. The HTTP
        // report in handleError happens either way.
        boolean shouldShowToast = shouldShowToast(throwable);
        handleError(throwable, shouldShowToast);
    }

    /**
     * 是否应该展示错误toast弹窗
     *
     * @param throwable 错误
     */
    public boolean shouldShowToast(Throwable throwable) {
        return true;
    }

    @Override
    public void onError(Throwable throwable) {

        if (throwable != null) {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response<?> rsp = httpException.response();
                // 400 且 forceType 为 2 时跳转登录页
                if (rsp != null
                        && rsp.code() == 400
                        && "2".equals(rsp.headers().get("forceType"))) {
                    // This branch returns before dispatchError, onFailure and onAfterResult, so a
                    // forced login gives the caller no failure callback. The flags start the login
                    // route as a new task and clear the existing one.
                    Router.getInstance().route(
                            AppRuntime2.getInstance().getApplication(),
                            "/login/router?isCloseShow=false",
                            0,
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    );
                    return;
                }
            }

            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                int code = httpException.code();
                // Same 417 rule as in handleError. Returning here also skips onFailure and
                // onAfterResult.
                if (code == 417) {
                    return;
                }
            }
        }

        // A null throwable reaches this point too. It is only shown as the fallback toast text,
        // and only if shouldShowToast allows it.
        dispatchError(throwable);
        onFailure(throwable);
        onAfterResult();
    }


    @Override
    public void onNext(T t) {
        boolean success = true;
        int failCode = 0;

        // Example: a Response with code 201 passes. One with code 404 is wrapped in an
        // HttpException and sent through onError, which skips handleData.
        if (t instanceof Response) {
            int httpCode = ((Response<?>) t).code();

            // 因为http code 属实存在挺多的，比如201等，所以 201也被认为是 success的一种
            success = httpCode >= 200 && httpCode < 300;
            if (!success) {
                onError(new HttpException((Response<?>) t));
                return;
            }
        }

        boolean isApiRsp = t instanceof BaseRsp;

        // 封装了一层
        if (isApiRsp) {
            BaseRsp baseRsp = (BaseRsp) t;
            // Example with codeMode 1: a BaseRsp whose getCode() is 5 fails, and the error carries
            // code 5 and the text from getMessage(). A code of 0 passes.
            if (this.codeMode == 1) {
                success = baseRsp.getCode() == 0;
                failCode = baseRsp.getCode();
                if (!success) {
                    onError(new ApiRspContentException(failCode, baseRsp.getMessage()));
                    return;
                }
            } else {
                success = baseRsp.isSuccess();
                failCode = baseRsp.getCode();
                if (!success) {
                    onError(new ApiRspContentException(failCode, baseRsp.getMsg()));
                    return;
                }
            }
        }


        // A value that is neither a Response nor a BaseRsp always counts as success.
        handleData(t);
        onAfterResult();
    }

    @Override
    public final void onComplete() {
    }

    /**
     * 后置回调
     */
    public void onAfterResult() {
    }
}
