/*
 * Extends the pay screen with an optional promotion banner filled from a server call. onCreate
 * logs a page event, binds four views, starts loadFission and then attaches the click handler. The
 * fetch runs on an IO thread and delivers its result on the main thread. A response with data is
 * stored in fissionBean, makes the four views visible and shows its title. Clicking the obtain
 * view opens the in-app browser at the stored redirect URL, but only once fissionBean is set. Taps
 * before a response arrives, or after a response without data, only record the click for tracking.
 */
package com.vallenix.android.module.zhaojiao.zjvip.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.module.vip.pay.huabei.PayActivity;
import com.vallenix.android.module.zhaojiao.zjvip.R;
import com.vallenix.android.module.zhaojiao.zjvip.ui.pay.data.ZJFissionBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.EventLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RouteRequest;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.ZJVipApiFactory;

public class ZJPayActivity extends PayActivity {

    /**
     * These views are bound in onCreate and must be set before loadFission's result arrives or
     * bindObtainClick runs, since both use them.
     */
    public View obtainMockView;
    public View obtainContainerView;
    public TextView bannerContentView;
    public View obtainView;

    /**
     * Stays null until a response carries data; the click handler checks it to decide whether to
     * navigate.
     */
    public ZJFissionBean fissionBean;

    @Override
    public int getLayoutId() {
        return R.layout.zjvip_pay_activity;
    }

    public final void loadFission() {
        ZJVipApiFactory.createApi()
                .getFission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<ZJFissionBean>>(this, 0) {
                    @Override
                    public void handleData(BaseRsp<ZJFissionBean> data) {
                        if (data.getData() != null) {
                            fissionBean = data.getData();
                            obtainMockView.setVisibility(View.VISIBLE);
                            obtainContainerView.setVisibility(View.VISIBLE);
                            bannerContentView.setVisibility(View.VISIBLE);
                            obtainView.setVisibility(View.VISIBLE);
                            bannerContentView.setText(data.getData().title);
                        }
                    }

                    @Override
                    public void dispatchError(Throwable t) {

                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventLogger.logEventWithId(60060100L);
        obtainMockView = findViewById(R.id.viewObtainMock);
        obtainContainerView = findViewById(R.id.viewObtaionContainer);
        bannerContentView = (TextView) findViewById(R.id.viewVipBannerContent);
        obtainView = findViewById(R.id.viewObtain);
        // Called after the views are looked up, because handleData writes to them when the
        // response arrives.
        loadFission();
        bindObtainClick();
    }

    public final void bindObtainClick() {
        obtainView.setOnClickListener(v -> {
            if (fissionBean != null) {
                EventLogger.logEventWithId(60060200L);
                Router.getInstance()
                        .open(this, new RouteRequest.Builder()
                                .uri("/browser")
                                .param("url", fissionBean.redirectUrl)
                                .build());
            }
            // Click tracking runs on every tap, whether or not navigation happened.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
