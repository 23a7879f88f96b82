package com.vallenix.android.module.pay.huabei;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;

/**
 * The pay page that a sale centre's guide opens. What follows a payment is up to the page that
 * extends it: it gives its own {@link PayCallback} through {@link #createPayHandler()} (or
 * {@link #createPresenterHolder()}), and the handler keeps the presenter that pays.
 */
public class SaleCenterPayActivity extends BaseActivity {

    public PayHandler payHandler;

    /** Holds the presenter that pays for this page. */
    public static class PayHandler {
        public final PayPresenter presenter;

        public PayHandler(PayPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /** Another name of {@link PayHandler}. */
    public static class PresenterHolder extends PayHandler {
        public PresenterHolder(PayPresenter presenter) {
            super(presenter);
        }
    }

    /**
     * The page's answer to a payment: {@link #onPaySuccess} (also named {@link #onSuccess}) after
     * the payment went through, {@link #onFailed()} after the usual failure handling.
     */
    public static class PayCallback extends unnamed.PayCallback {

        public PayCallback(FbActivity activity, Runnable onDone) {
            super(activity, onDone);
        }

        @Override
        public void onPaySucceeded(String orderId) {
            onPaySuccess(orderId);
        }

        /** The payment of the order went through; by default the success screen shows. */
        public void onPaySuccess(String orderId) {
            onSuccess(orderId);
        }

        /** Same as {@link #onPaySuccess}. */
        public void onSuccess(String orderId) {
            super.onPaySucceeded(orderId);
        }

        @Override
        public void onPayFailed(Throwable e) {
            super.onPayFailed(e);
            onFailed();
        }

        /** Called after a failed payment has been shown. */
        public void onFailed() {
        }
    }

    /** The handler of this page's payments: by default the one of {@link #createPresenterHolder()}. */
    public PayHandler createPayHandler() {
        return createPresenterHolder();
    }

    /** A holder of a presenter that reports to a plain {@link PayCallback}. */
    public PresenterHolder createPresenterHolder() {
        return new PresenterHolder(new PayPresenter(this, new PayCallback(this, null)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        payHandler = createPayHandler();
    }

    /** The name this page is logged under. */
    public String getPageName() {
        return "sale.center.pay";
    }
}
