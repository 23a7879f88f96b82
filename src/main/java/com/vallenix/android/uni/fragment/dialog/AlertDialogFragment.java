package com.vallenix.android.uni.fragment.dialog;

/**
 * The uni screens' alert dialog, drawn by DefaultAlertDialogFragment. Subclasses name the buttons
 * through any of the label hooks (getPositiveButtonLabel, getPositiveText, ...; the first that
 * gives text wins, otherwise the default text stays) and forbid cancelling by returning false
 * from canCancel or isDialogCancelable.
 */
public class AlertDialogFragment extends DefaultAlertDialogFragment {

    @Override
    public String getOkText() {
        String text = firstNonNull(getPositiveButtonLabel(), getPositiveText());
        return text != null ? text : super.getOkText();
    }

    @Override
    public String getCancelText() {
        String text = firstNonNull(getNegativeButtonLabel(), getNegativeText());
        return text != null ? text : super.getCancelText();
    }

    @Override
    public boolean isCancelable() {
        return canCancel() && isDialogCancelable();
    }

    protected String getPositiveButtonLabel() {
        return null;
    }

    protected String getNegativeButtonLabel() {
        return null;
    }

    protected String getPositiveText() {
        return null;
    }

    protected String getNegativeText() {
        return null;
    }

    protected boolean canCancel() {
        return true;
    }

    protected boolean isDialogCancelable() {
        return true;
    }

    private static String firstNonNull(String first, String second) {
        return first != null ? first : second;
    }
}
