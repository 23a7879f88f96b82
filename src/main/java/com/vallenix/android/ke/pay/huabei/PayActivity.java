package com.vallenix.android.ke.pay.huabei;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.salecenter.data.Product;
import com.vallenix.android.ke.R;
import com.vallenix.android.module.pay.data.RequestOrder;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import com.vallenix.android.module.pay.huabei.view.paybtn.PayBar;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.LectureSPUApi;
import unnamed.PayCallback;
import unnamed.PayUtils;
import io.reactivex.schedulers.Schedulers;

/**
 * The pay page of a lecture of a course ({keCourse}, {lectureId} in the path): loads the order
 * from the server into the {@link PayViewModel} and shows what is bought and what it costs; its pay
 * bar makes the order and pays it through the {@link PayPresenter}. The renders that collect an
 * address, the buyer's details or a product option are set by a page whose products need them; they
 * hear the results of the pages they open.
 */
public class PayActivity extends BaseActivity {

    @PathVariable
    public String keCourse;
    @PathVariable
    public long lectureId;

    public PayViewModel viewModel;
    public PayViewRender addressViewRender;
    public PayViewRender userInfoRender;
    public PayViewRender productRender;

    public TextView titleView;
    public TextView feeView;
    public PayBar payBar;
    public PayPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.ke_lecture_pay_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        titleView = findViewById(R.id.pay_product_title);
        feeView = findViewById(R.id.pay_fee);
        findViewById(R.id.pay_back).setOnClickListener(v -> onBackPressed());
        payBar = findViewById(R.id.pay_bar);
        payBar.setOnPayClickListener(v -> pay(viewModel.getPayOrder().getValue()));
        presenter = new PayPresenter(this, new PayCallback(this, null));
        viewModel = new ViewModelProvider(this).get(PayViewModel.class);
        initData();
        loadPayOrder();
    }

    /** Shows the order each time it changes. */
    public void initData() {
        viewModel.getPayOrder().observe(this, info -> renderPayInfo(info.getProduct(), info.getPayInfo()));
    }

    public final void loadPayOrder() {
        LectureSPUApi.getInstance().getPayOrder(keCourse, lectureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<PayViewModel.PayOrderInfo>>(this) {
                    @Override
                    public void handleData(BaseRsp<PayViewModel.PayOrderInfo> rsp) {
                        if (rsp.getData() != null) {
                            viewModel.getPayOrder().setValue(rsp.getData());
                        }
                    }
                });
    }

    /** Makes the order of the product and pays it; nothing left to pay takes no channel. */
    public void pay(PayViewModel.PayOrderInfo info) {
        if (info != null && info.getProduct() != null) {
            presenter.pay(RequestOrder.create(info.getProduct(), null),
                    PayUtils.isRealPay(info.getPayInfo()) ? PayApis.TradeChannel.ALIPAY : null, null);
        }
    }

    public void renderPayInfo(Product product, PayViewModel.PayInfo payInfo) {
        titleView.setText(product == null ? "" : product.getTitle());
        feeView.setText(payInfo == null ? "" : String.format(Locale.ROOT, "¥%.2f", payInfo.getPayFee()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    /** Hands a result to the renders that are there. */
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        for (PayViewRender render : new PayViewRender[]{addressViewRender, userInfoRender, productRender}) {
            if (render != null) {
                render.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
