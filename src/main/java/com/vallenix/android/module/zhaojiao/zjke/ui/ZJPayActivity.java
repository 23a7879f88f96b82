/*
 * Extends the shared pay page with its own layout, an agreement prompt and an optional assist
 * entry. initData observes the view model's pay order. Each update re-renders the product and pay
 * info. The first update that is a real payment with no signed agreement opens the agreement
 * through AgreementUtils. handleActivityResult passes every result to the address, user info and
 * product renders, then handles the agreement result: cancelling closes the page, while success
 * marks the agreement signed in the view model. bindAssistView shows a tappable assist entry only
 * when an assist link was passed in.
 */
package com.vallenix.android.module.zhaojiao.zjke.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallenix.android.business.salecenter.AgreementUtils;
import com.vallenix.android.ke.pay.huabei.PayActivity;
import com.vallenix.android.module.zhaojiao.zjke.R;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.PayUtils;
import unnamed.Router;

@Route(value = {"/{keCourse}/lecture/pay/{lectureId}"}, priority = 1)
public class ZJPayActivity extends PayActivity {

    // Filled from a route request parameter; a null or empty value hides the assist entry.
    @RequestParam
    public String assistLink;

    // Set once the agreement has been shown, so later pay order updates on this instance do not
    // show it again.
    public boolean agreementShown = false;

    public ZJPayActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjke_lecture_pay_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (addressViewRender != null) {
            addressViewRender.onActivityResult(requestCode, resultCode, data);
        }
        if (userInfoRender != null) {
            userInfoRender.onActivityResult(requestCode, resultCode, data);
        }
        if (productRender != null) {
            productRender.onActivityResult(requestCode, resultCode, data);
        }
        // For either code, a result other than RESULT_OK closes the page. Only RESULT_OK reaches
        // AgreementUtils, whose callback records the signed agreement in the view model.
        if (requestCode == 1416 || requestCode == 1417) {
            if (resultCode != Activity.RESULT_OK) {
                finish();
            } else {
                AgreementUtils.handleActivityResult(this, requestCode, resultCode, keCourse, viewModel.getPayOrder().getValue(),
                        agreement -> viewModel.setAgreementSigned(true, agreement));
            }
        }
    }

    @Override
    public void initData() {
        viewModel.getPayOrder().observe(this, info -> {
            renderPayInfo(info.getProduct(), info.getPayInfo());
            if (!agreementShown) {
                boolean isRealPay = PayUtils.isRealPay(info.getPayInfo());
                if (isRealPay && !viewModel.isAgreementSigned()) {
                    AgreementUtils.showAgreement(this, keCourse, info);
                    agreementShown = true;
                }
            }
        });
        bindAssistView();
    }

    public final void bindAssistView() {
        View assistContainer = findViewById(R.id.assistContainer);
        // TextUtils.isEmpty treats a null link and an empty link the same way.
        if (TextUtils.isEmpty(assistLink)) {
            assistContainer.setVisibility(View.GONE);
        } else {
            assistContainer.setVisibility(View.VISIBLE);
            assistContainer.setOnClickListener(v -> {
                Router.getInstance().open(ZJPayActivity.this, assistLink);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
