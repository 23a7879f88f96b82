/*
 * Pay screen at /zjChallenge/centerPay that reuses the shared sale-center pay flow but replaces
 * what happens on success. Its presenter callback first runs the inherited success step. It then
 * opens the /zjChallenge/home route, returns RESULT_OK to the caller, finishes, and broadcasts the
 * pay-success action that ZJChallengeSaleCenterActivity listens for.
 */
package com.vallenix.android.zjsale.ui;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.module.pay.huabei.SaleCenterPayActivity;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import com.vallenix.android.router.annotation.Route;

import unnamed.AppRuntime;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Router;
import unnamed.RouteRequest;

@Route("/zjChallenge/centerPay")
public class ZJChallegeCenterPayActivity extends SaleCenterPayActivity {

    @Override
    public SaleCenterPayActivity.PresenterHolder createPresenterHolder() {
        PayPresenter presenter = new PayPresenter(this, new SaleCenterPayActivity.PayCallback(this, null) {
            @Override
            public void onPaySuccess(String orderSrc) {
                super.onPaySuccess(orderSrc);
                Router.getInstance().route(ZJChallegeCenterPayActivity.this,
                        new RouteRequest.Builder().path("/zjChallenge/home").build());
                ZJChallegeCenterPayActivity.this.setResult(Activity.RESULT_OK);
                ZJChallegeCenterPayActivity.this.finish();
                // The action string must match the one registered in
                // ZJChallengeSaleCenterActivity.createPageConfig, or that list screen stays open
                // after payment.
                LocalBroadcastManager.getInstance(AppRuntime.getInstance().getAppContext()).sendBroadcast(new Intent("boardcast_pay_success"));
            }
        });
        return new SaleCenterPayActivity.PresenterHolder(presenter);
    }
}
