package com.vallenix.android.uni.fragment.dialog;

/**
 * The uni screens' alert dialog, drawn by DefaultAlertDialogFragment. Besides the button text
 * hooks of FbAlertDialogFragment, subclasses may name the buttons through getPositiveText and
 * getNegativeText, and forbid cancelling by returning false from canCancel or isDialogCancelable.
 */
public class AlertDialogFragment extends DefaultAlertDialogFragment {

    @Override
    protected String getPositiveButtonText() {
        String text = getPositiveText();
        return text != null ? text : super.getPositiveButtonText();
    }

    @Override
    protected String getNegativeButtonText() {
        String text = getNegativeText();
        return text != null ? text : super.getNegativeButtonText();
    }

    @Override
    public boolean isCancelable() {
        return canCancel() && isDialogCancelable();
    }

    /** The positive button's text; null keeps the default. */
    protected String getPositiveText() {
        return null;
    }

    /** The negative button's text; null keeps the default. */
    protected String getNegativeText() {
        return null;
    }

    protected boolean canCancel() {
        return true;
    }

    protected boolean isDialogCancelable() {
        return true;
    }
}
