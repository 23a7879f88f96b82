/*
 * Routes the callbacks of an AlertDialog. A positive click calls the static
 * ShenlunMkdsHomeActivity.enroll with the activity and enrollment metadata given at construction.
 * Negative, cancel and dismiss fall through to the Listener's default methods.
 */
package unnamed;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.essay.feature.jam.data.JamEnrollMeta;
import com.vallenix.android.essay.feature.jam.home.ShenlunMkdsHomeActivity;

public class JamEnrollDialogHandler implements AlertDialog.Listener {

    public final ShenlunMkdsHomeActivity activity;
    public final JamEnrollMeta enrollMeta;

    public JamEnrollDialogHandler(ShenlunMkdsHomeActivity activity, JamEnrollMeta enrollMeta) {
        this.activity = activity;
        this.enrollMeta = enrollMeta;
    }

    @Override
    public void onPositiveClick() {
        ShenlunMkdsHomeActivity.enroll(activity, enrollMeta);
    }

    @Override
    public void onNegativeClick() {
        AlertDialog.Listener.super.onNegativeClick();
    }

    @Override
    public void onCancel() {
        AlertDialog.Listener.super.onCancel();
    }

    @Override
    public void onDismiss() {
        AlertDialog.Listener.super.onDismiss();
    }
}
