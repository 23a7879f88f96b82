package com.vallenix.android.module.pay.huabei;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ke.pay.huabei.PayViewModel;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import com.vallenix.android.module.pay.huabei.view.paybtn.PayBar;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;

import unnamed.MemberApis;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The pay page that a sale centre's guide opens with the product to buy ("productInfo") and where
 * the purchase started ("source"): shows the product and what it costs, and pays for it. What
 * follows a payment is up to the page that extends it: it gives its own {@link PayCallback}
 * through {@link #createPayHandler()} (or {@link #createPresenterHolder()}), and the handler keeps
 * the presenter that pays.
 */
public class SaleCenterPayActivity extends BaseActivity {

    @RequestParam
    public Product productInfo;
    @RequestParam
    public String source;

    public PayHandler payHandler;
    public PayBar payBar;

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
    public int getLayoutId() {
        return R.layout.sale_center_pay_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        payHandler = createPayHandler();
        ((TextView) findViewById(R.id.pay_product_title)).setText(productInfo.getTitle());
        payBar = findViewById(R.id.pay_bar);
        payBar.setPayEnabled(false);
        loadPayInfo();
    }

    /** Asks the server what the product costs; once known it shows and the product can be paid. */
    public void loadPayInfo() {
        MemberApis.getInstance().getPayInfo(productInfo.getProductId(), null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<BaseRsp<PayViewModel.PayInfo>>(this) {
                    @Override
                    public void onSuccess(BaseRsp<PayViewModel.PayInfo> rsp) {
                        if (rsp.isSuccess() && rsp.getData() != null) {
                            renderPayInfo(rsp.getData());
                        }
                    }
                });
    }

    public void renderPayInfo(PayViewModel.PayInfo payInfo) {
        payBar.setPrice(getString(R.string.sale_center_price, payInfo.getPayFee()));
        payBar.setPayEnabled(true);
        payBar.setOnPayClickListener(v -> {
            RequestOrder requestOrder = RequestOrder.create(productInfo, null);
            requestOrder.setSource(source);
            // Nothing left to pay takes no channel.
            payHandler.presenter.pay(requestOrder, payInfo.getPayFee() > 0 ? PayApis.TradeChannel.ALIPAY : null, null);
        });
    }

    /** The name this page is logged under. */
    public String getPageName() {
        return "sale.center.pay";
    }
}
