package unnamed;

import android.app.Activity;

import com.vallenix.android.app.ui.dialog.DialogManager;

/**
 * A loading indicator of one page, shown through the page's DialogManager with an optional
 * message (none where null).
 */
public class LoadingDialog {

    private final Activity activity;
    private final DialogManager dialogManager;
    private final String message;
    private boolean showing;

    public LoadingDialog(Activity activity, DialogManager dialogManager, String message) {
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.message = message;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        dialogManager.showProgress(activity, message == null ? "" : message);
        showing = true;
    }

    /** Changes the message of the progress dialog showing. */
    public void setMessage(String message) {
        if (dialogManager.isProgressShowing()) {
            dialogManager.showProgress(activity, message);
        }
    }

    public void dismiss() {
        dialogManager.dismissProgress();
        showing = false;
    }
}
