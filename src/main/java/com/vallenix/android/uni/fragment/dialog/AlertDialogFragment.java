package com.vallenix.android.uni.fragment.dialog;

/**
 * The uni screens' alert dialog, drawn by DefaultAlertDialogFragment, with the button text hooks
 * of FbAlertDialogFragment (by default its OK and Cancel). Subclasses may forbid cancelling by
 * returning false from canCancel or isDialogCancelable.
 */
public class AlertDialogFragment extends DefaultAlertDialogFragment {

    @Override
    public boolean isCancelable() {
        return canCancel() && isDialogCancelable();
    }

    protected boolean canCancel() {
        return true;
    }

    protected boolean isDialogCancelable() {
        return true;
    }
}
