/*
 * Finishes the paying activity with RESULT_OK and the order id once the red packet dialog is done:
 * after the share flow is dismissed, or at once on cancel. onShare also logs a page event through
 * PayCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.module.pay.huabei.RedPacketShareDialog;

public class RedPacketShareCallback implements RedPacketShareDialog.Callback {

    private final PayCallback payCallback;
    private final String orderId;

    public RedPacketShareCallback(PayCallback payCallback, String orderId) {
        this.payCallback = payCallback;
        this.orderId = orderId;
    }

    @Override
    public void onShare(String orderId, int type) {
        RedPacketShareDialog.share(payCallback.activity, orderId, type, new BaseDialog.DialogCallback() {
            @Override
            public void onDismiss() {
                finishActivity();
            }
        });

        payCallback.logPageEvent(10013007L);
    }

    @Override
    public void onCancel() {
        finishActivity();
    }

    public final void finishActivity() {
        Intent intent = new Intent();
        // The result uses the order id given at construction, not the one passed to onShare.
        intent.putExtra("key.pay.orderId", orderId);
        payCallback.activity.setResult(Activity.RESULT_OK, intent);
        payCallback.activity.finish();
    }
}
