/*
 * Alert dialog whose cancel text is fixed to null by a final override, so subclasses cannot
 * restore it.
 */
package com.vallenix.android.uni.fragment.dialog;

public class ConfirmDialogFragment extends AlertDialogFragment {
    @Override
    protected final String getCancelText() {
        return null; // No cancel options.
    }
}
