package com.vallenix.android.common.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * An alert with a title, a message and up to two buttons, each text from a hook that subclasses
 * override. The positive button sends "DIALOG_BUTTON_CLICKED" for this dialog; the negative one
 * cancels it ("DIALOG_CANCELED").
 */
public class FbAlertDialogFragment extends FbDialogFragment {

    @Override
    protected Dialog buildDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        if (!TextUtils.isEmpty(getTitle())) {
            builder.setTitle(getTitle());
        }
        builder.setMessage(getMessage());
        if (!TextUtils.isEmpty(getOkText())) {
            builder.setPositiveButton(getOkText(), (dialog, which) -> onOkClicked());
        }
        if (!TextUtils.isEmpty(getCancelText())) {
            builder.setNegativeButton(getCancelText(), (dialog, which) -> onCancelClicked());
        }
        return builder.create();
    }

    protected String getTitle() {
        return null;
    }

    /** The message; by default the one of {@link #getContent}. */
    protected String getMessage() {
        return getContent();
    }

    protected String getContent() {
        return null;
    }

    /** The positive button's text, from whichever of its hooks the subclass overrides. */
    protected String getOkText() {
        return getPositiveButtonLabel();
    }

    protected String getPositiveButtonLabel() {
        return getPositiveButtonText();
    }

    protected String getPositiveButtonText() {
        return getPositiveText();
    }

    protected String getPositiveText() {
        return getString(android.R.string.ok);
    }

    /** The negative button's text, from whichever of its hooks the subclass overrides. */
    protected String getCancelText() {
        return getNegativeButtonLabel();
    }

    protected String getNegativeButtonLabel() {
        return getNegativeButtonText();
    }

    protected String getNegativeButtonText() {
        return getNegativeText();
    }

    protected String getNegativeText() {
        return getString(android.R.string.cancel);
    }

    public void onOkClicked() {
        onPositiveButtonClick();
        sendDialogBroadcast(ACTION_BUTTON_CLICKED);
        dismissAllowingStateLoss();
    }

    public void onCancelClicked() {
        onNegativeButtonClick();
        dismissAllowingStateLoss();
        onDialogCancelled();
    }

    protected void onPositiveButtonClick() {
        onConfirm();
    }

    /** The positive button was tapped (the last of its hooks). */
    protected void onConfirm() {
    }

    protected void onNegativeButtonClick() {
    }
}
