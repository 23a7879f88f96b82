package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows how a payment ended: a success or a failure notice. The given action runs once the user
 * closes the notice, however it is closed.
 */
public final class PayResultHelper {

    private PayResultHelper() {
    }

    public static void showSuccess(Activity activity, Runnable onClosed) {
        show(activity, "支付成功", "购买的内容已开通", onClosed);
    }

    public static void showFail(Activity activity, Runnable onClosed) {
        show(activity, "支付失败", "订单未支付成功，请稍后重试", onClosed);
    }

    private static void show(Activity activity, String title, String message, Runnable onClosed) {
        if (activity.isFinishing()) {
            onClosed.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> onClosed.run())
                .show();
    }
}
