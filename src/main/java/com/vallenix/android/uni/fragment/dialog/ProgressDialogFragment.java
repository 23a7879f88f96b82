package com.vallenix.android.uni.fragment.dialog;

import android.os.Bundle;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;

/**
 * The app's progress dialog. Subclasses give the text through getProgressMessage or
 * getLoadingMessage (or the hooks of FbProgressDialogFragment), and forbid cancelling by
 * returning false from canCancel, shouldAllowCancel or cancelable.
 */
public class ProgressDialogFragment extends FbProgressDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!canCancel() || !shouldAllowCancel() || !cancelable()) {
            setCancelable(false);
        }
    }

    @Override
    protected String getMessage() {
        String message = getProgressMessage();
        if (message == null) {
            message = getLoadingMessage();
        }
        return message != null ? message : super.getMessage();
    }

    /** Text shown beside the progress; null keeps the default. */
    protected String getProgressMessage() {
        return null;
    }

    /** Text shown beside the progress; null keeps the default. */
    protected String getLoadingMessage() {
        return null;
    }

    protected boolean canCancel() {
        return true;
    }

    protected boolean shouldAllowCancel() {
        return true;
    }

    protected boolean cancelable() {
        return true;
    }
}
