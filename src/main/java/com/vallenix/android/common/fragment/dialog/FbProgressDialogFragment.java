package com.vallenix.android.common.fragment.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * A spinning progress dialog with a message from whichever of the text hooks a subclass overrides
 * ({@link #getMessage}, {@link #getProgressText}, {@link #getLoadingText}, {@link #getProgressMessage}).
 * Cancelling it tells the activity ("DIALOG_CANCELED").
 */
public class FbProgressDialogFragment extends FbDialogFragment {

    @Override
    protected Dialog buildDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(getMessage());
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** A touch outside does not cancel the progress dialog. */
    @Override
    protected boolean cancelOnTouchOutside() {
        return false;
    }

    protected String getMessage() {
        return getProgressText();
    }

    protected String getProgressText() {
        return getLoadingText();
    }

    protected String getLoadingText() {
        return getProgressMessage();
    }

    protected String getProgressMessage() {
        return "";
    }
}
