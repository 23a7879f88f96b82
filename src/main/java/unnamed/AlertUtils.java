package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a message in a dialog with one button that closes it.
 */
public final class AlertUtils {

    private AlertUtils() {
    }

    public static void showAlert(Activity activity, int messageRes) {
        showAlertText(activity, activity.getString(messageRes));
    }

    public static void showAlertText(Activity activity, String message) {
        // A screen that is closing can no longer show a dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
