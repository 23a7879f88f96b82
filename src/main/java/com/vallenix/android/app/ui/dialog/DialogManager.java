package com.vallenix.android.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import unnamed.LoadingDialog;

/**
 * Keeps the dialogs of one activity: at most one progress dialog, plus the dialogs shown through
 * it, so that they can be dismissed together when the page goes away.
 */
public class DialogManager {

    private ProgressDialog progressDialog;
    private Dialog dialog;

    /**
     * Shows a progress dialog with this message, or updates the message of the one showing. Does
     * nothing when the activity is finishing. The answer dismisses it or changes its message.
     */
    public LoadingDialog showProgress(Activity activity, String message) {
        LoadingDialog loading = new LoadingDialog(activity, this, message);
        if (activity == null || activity.isFinishing()) {
            return loading;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            return loading;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
        return loading;
    }

    /** Same as {@link #showProgress(Activity, String)}. */
    public void show(Activity activity, String message) {
        showProgress(activity, message);
    }

    /** Same as {@link #dismissProgress()}. */
    public void closeProgress() {
        dismissProgress();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /** Shows a dialog and keeps it, replacing the one kept before. */
    public void showDialog(Dialog newDialog) {
        keep(newDialog);
        newDialog.show();
    }

    /** Keeps a dialog that shows itself, dismissing the one kept before. */
    public void keep(Dialog newDialog) {
        if (dialog != newDialog) {
            dismissDialog();
        }
        dialog = newDialog;
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** Dismisses the progress dialog and the kept dialog. */
    public void dismiss() {
        dismissProgress();
        dismissDialog();
    }
}
