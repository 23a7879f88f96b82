/*
 * Sale-center list whose center id comes from the zcenterId request parameter, with every guide's
 * pay route set to /zjChallenge/centerPay. It registers for the pay-success broadcast sent by the
 * pay screen and by ZJContentSPUFragment, and finishes when that broadcast arrives, so the list
 * does not stay open behind a completed purchase.
 */
package com.vallenix.android.zjsale.ui;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.business.salecenter.SaleCentersActivity;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.retrofit.observer.RspObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zjsale.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.PageConfig;
import unnamed.Router;
import unnamed.ViewBinder;

@Route("/sale/guide/center_simply/xunlianying")
public class ZJChallengeSaleCenterActivity extends SaleCentersActivity {

    @RequestParam
    public long zcenterId;

    @Override
    public void loadGuideCenter(String productPrefix, long productId, RspObserver<GuideCenter> observer) {
        // Assigns zcenterId to the inherited centerId field and passes it on as the product id;
        // the caller's productId argument is dropped.
        super.loadGuideCenter(productPrefix, centerId = zcenterId, observer);
    }

    @Override
    public void renderSaleGuides(List<GuideCenter.SaleGuide> saleGuides, String payUrl) {
        super.renderSaleGuides(saleGuides, "/zjChallenge/centerPay");
    }

    @Override
    public PageConfig createPageConfig() {
        PageConfig config = super.createPageConfig();
        // This registration is what delivers the broadcast to onBroadcast below.
        config.addBroadcastAction("boardcast_pay_success", this);
        return config;
    }

    @Override
    public void onBroadcast(Intent intent) {
        if ("boardcast_pay_success".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewBinder viewBinder = new ViewBinder(findViewById(R.id.content));
        // Unlike ZJChallengeSaleActivity, this screen always shows the history icon, and a click
        // opens the user page.
        viewBinder.setVisible(R.id.history_icon, true);
        viewBinder.setOnClickListener(R.id.history_icon, (v) -> {
            Router.getInstance().open(this, "/zjchallenge/user");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
