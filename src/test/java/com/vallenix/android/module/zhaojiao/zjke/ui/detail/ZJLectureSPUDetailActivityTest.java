package com.vallenix.android.module.zhaojiao.zjke.ui.detail;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vallenix.android.business.salecenter.AgreementActivity;
import com.vallenix.android.module.pay.dialog.UnPaidOrderDialog;
import com.vallenix.android.module.zhaojiao.zjke.ui.ZJPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import unnamed.Router;

/**
 * A lecture on sale opened by its path: its detail and promotion, and the pay page that its buy
 * button opens, which asks for the purchase agreement only where the lecture costs money and, once
 * it is accepted, pays for the lecture, which the payment service leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJLectureSPUDetailActivityTest {

    private static ZJPayActivity openPay(Application app, String path) throws InterruptedException {
        Router.getInstance().open(app, path);
        ZJPayActivity pay = Robolectric.buildActivity(ZJPayActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> pay.viewModel.getPayOrder().getValue() != null);
        return pay;
    }

    @Test
    public void showsTheLectureWhosePayPageTakesTheAgreementThenLeavesAnUnpaidOrder() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();

        Router.getInstance().open(app, "/zj/lecturespus/detail/9001");
        ZJLectureSPUDetailActivity detail = Robolectric.buildActivity(ZJLectureSPUDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.lecture != null && detail.promotionView.hasOnClickListeners());
        assertEquals("教师资格证笔试系统班", detail.titleView.getText().toString());
        assertTrue(detail.promotionView.hasOnClickListeners());

        detail.buyView.performClick();
        Intent payIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZJPayActivity.class.getName(), payIntent.getComponent().getClassName());
        ZJPayActivity pay = Robolectric.buildActivity(ZJPayActivity.class, payIntent).setup().get();
        waitFor(() -> pay.viewModel.getPayOrder().getValue() != null);
        assertEquals("¥980.00", pay.feeView.getText().toString());
        assertTrue(pay.agreementShown);

        // The agreement page: accepting it returns to the pay page, which keeps it signed.
        Intent agreementIntent = shadowOf(pay).getNextStartedActivityForResult().intent;
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, agreementIntent).setup().get();
        agreement.checkBox.setChecked(true);
        agreement.submitView.performClick();
        assertTrue(agreement.isFinishing());
        shadowOf(pay).receiveResult(agreementIntent, shadowOf(agreement).getResultCode(), null);
        assertTrue(pay.viewModel.isAgreementSigned());

        // Pay makes the lecture's order, which the payment service leaves unpaid; the next try
        // finds it unpaid on the server.
        pay.payBar.payButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        pay.payBar.payButton.performClick();
        UnPaidOrderDialog[] dialog = new UnPaidOrderDialog[1];
        waitFor(() -> (dialog[0] = (UnPaidOrderDialog) pay.getSupportFragmentManager()
                .findFragmentByTag(UnPaidOrderDialog.class.getName())) != null);
        assertEquals(pay.presenter.unpaidOrderId, dialog[0].getUnPaidOrder().getOrderId());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aFreeLectureNeedsNoAgreement() throws Exception {
        AppServer.start();
        signInTourist();
        ZJPayActivity pay = openPay(RuntimeEnvironment.getApplication(), "/zj/lecture/pay/9002");
        assertEquals("教师资格证面试冲刺班", pay.titleView.getText().toString());
        assertFalse(pay.agreementShown);
    }
}
