package com.vallenix.android.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vallenix.android.common.activity.FbActivity;

import unnamed.LoadingDialog;

/**
 * Keeps the dialogs of one activity: at most one progress dialog, plus the dialogs shown through
 * it, so that they can be dismissed together when the page goes away.
 */
public class DialogManager {

    private final FbActivity activity;
    private ProgressDialog progressDialog;
    private Dialog dialog;

    public DialogManager() {
        this(null);
    }

    /** The dialogs of that page; dialog fragments are shown on it. */
    public DialogManager(FbActivity activity) {
        this.activity = activity;
    }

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

    /**
     * Shows a dialog fragment of that class with those arguments on the page, or answers the one
     * of that class already showing; null without a page.
     */
    public <T extends DialogFragment> T showDialog(Class<T> dialogClass, Bundle args) {
        return activity != null ? activity.loaderConfig.showDialog(dialogClass, args) : null;
    }

    /** Same as {@link #showDialog(Class, Bundle)} without arguments. */
    public <T extends DialogFragment> T show(Class<T> dialogClass) {
        return showDialog(dialogClass, null);
    }

    /** Whether a dialog fragment of that class is showing on the page. */
    public boolean isShowing(Class<? extends Fragment> dialogClass) {
        return activity != null && activity.getSupportFragmentManager()
                .findFragmentByTag(dialogClass.getName()) != null;
    }

    /** Dismisses the page's dialog fragment of that class, if one is showing. */
    public void dismissDialog(Class<? extends Fragment> dialogClass) {
        if (activity != null) {
            activity.loaderConfig.dismissDialog(dialogClass);
        }
    }

    /** Same as {@link #dismissDialog(Class)}. */
    public void dismiss(Class<? extends Fragment> dialogClass) {
        dismissDialog(dialogClass);
    }

    /** Same as {@link #dismissProgress()}: the kept dialog stays. */
    public void dismiss() {
        dismissProgress();
    }
}
