package com.vallenix.android.uni.fragment.dialog;

import android.os.Bundle;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;

/**
 * The app's progress dialog. Subclasses give the text through any of FbProgressDialogFragment's
 * text hooks or getLoadingMessage, and forbid cancelling by returning false from canCancel,
 * shouldAllowCancel or cancelable.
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
    protected String getProgressMessage() {
        return getLoadingMessage();
    }

    /** The text beside the progress, when no other text hook is overridden. */
    protected String getLoadingMessage() {
        return super.getProgressMessage();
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
