/*
 * Drives the activity's progress and result UI through a payment's lifecycle. onPayStart shows
 * progress, onCheckPayResult swaps its message, and success or failure replaces it with a dialog.
 * Success finishes the activity with RESULT_OK and the order id under key.pay.orderId, either
 * right after the success dialog or through RedPacketShareCallback when a red packet is offered.
 * onDone runs only from the failure dialog, and setOnDone can replace it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.pay.data.PayOrder;
import com.vallenix.android.business.pay.data.RedPacketInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.pay.data.UnPaidOrder;
import com.vallenix.android.module.pay.dialog.UnPaidOrderDialog;
import com.vallenix.android.module.pay.huabei.RedPacketShareDialog;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import com.vallenix.android.network.api2.data.Response;
import com.vallenix.android.network.api2.exception.ApiFailException;

import java.util.HashMap;
import java.util.Map;

public class PayCallback implements PayPresenter.Callback {

    public Runnable onDone;
    public FbActivity activity;

    public PayCallback(FbActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void setOnDone(Runnable onDone) {
        this.onDone = onDone;
    }

    @Override
    public void onPayFailed(Throwable e) {
        activity.getDialogManager().dismissProgress();
        // Reasons 11, 30 and 42 each end the handling here. Any other PayException shows its
        // detail if present, then falls through to the failure dialog below.
        if (e instanceof PayPresenter.PayException) {
            PayPresenter.PayException exception = ((PayPresenter.PayException) e);
            if (exception.reason == 11) {
                // For reason 11 the detail string carries the order id.
                long orderId = Long.parseLong(exception.detail);
                Bundle arguments = new Bundle();
                UnPaidOrder unPaidOrder = new UnPaidOrder();
                unPaidOrder.setOrderId(orderId);
                arguments.putSerializable(UnPaidOrder.class.getName(), unPaidOrder);
                activity.getDialogHelper().showDialog(UnPaidOrderDialog.class, arguments);
                return;
            }
            if (exception.reason == 30) {
                ToastUtils.showLong("支付取消");
                return;
            }
            if (exception.reason == 42) {
                ToastUtils.showLong("请先安装支付宝应用");
                return;
            }
            if (EmptyChecker.isNotEmptyText(exception.detail)) {
                ToastUtils.showShort(exception.detail);
            }
        }
        boolean shown = false;
        if (e instanceof ApiFailException) {
            Response rsp = ((ApiFailException) e).getData();
            // Code 2 carries an order as JSON in the data. An order with a positive id opens the
            // unpaid-order dialog and skips both the toast and the failure dialog. Otherwise the
            // server message is toasted before falling through.
            if (rsp.getCode() == 2) {
                PayOrder payOrder = FileNames.fromJson(String.valueOf(rsp.getData()), PayOrder.class);
                if (payOrder != null && payOrder.getId() > 0) {
                    Bundle arguments = new Bundle();
                    UnPaidOrder unPaidOrder = new UnPaidOrder();
                    unPaidOrder.setOrderId(payOrder.getId());
                    arguments.putSerializable(UnPaidOrder.class.getName(), unPaidOrder);
                    activity.getDialogHelper().showDialog(UnPaidOrderDialog.class, arguments);
                    shown = true;
                }
            }
            if (shown) {
                return;
            }
            ToastUtils.showShort(rsp.getMsg());
        }

        // Reached for every failure not handled above, including ones of neither exception type.
        // Closing the dialog runs onDone if one is set.
        PayResultHelper.showFail(activity, () -> {
            if (onDone != null) onDone.run();
        });
    }

    @Override
    public void onCheckPayResult() {
        activity.getDialogManager().dismissProgress();
        activity.getDialogManager().showProgress(activity, "正在检查支付结果");
    }

    @Override
    public void onPaySucceeded(String orderId) {
        activity.getDialogManager().dismissProgress();
        PayResultHelper.showSuccess(activity, () -> {
            Intent intent = new Intent();
            intent.putExtra("key.pay.orderId", orderId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public void onPayStart() {
        activity.getDialogManager().showProgress(activity, "正在支付");
    }

    @Override
    public void onPaySucceededWithRedPacket(String orderId, RedPacketInfo redPacketInfo) {
        activity.getDialogManager().dismissProgress();
        // The share dialog's callback finishes the activity, so the result is set there rather
        // than here.
        new RedPacketShareDialog(activity, activity.getDialogManager(), new RedPacketShareCallback(this, orderId), orderId, redPacketInfo).show();
        logPageEvent(10013006L);
    }

    /**
     * Uses the activity's page params when they are non-empty, otherwise a fresh map. It always
     * sets page to the activity's page name, or to unknown when that name is empty.
     */
    public final void logPageEvent(long eventId) {
        Map<String, String> map = TrackParams.getInstance().getPageParams(activity);
        if (EmptyChecker.isEmptyMap(map)) {
            map = new HashMap<>();
        }
        String pageName = activity.getPageName();
        map.put("page", EmptyChecker.isEmptyText(pageName) ? "unknown" : pageName);
        EventLogger.logEventWithId(eventId, map);
    }
}
