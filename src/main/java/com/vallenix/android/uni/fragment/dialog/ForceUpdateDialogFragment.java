/*
 * Supplies the title, message and confirm-button text of a force-update alert from string
 * resources, returns null for the negative text and marks the dialog not cancelable, all through
 * final overrides of AlertDialogFragment's hooks.
 */
package com.vallenix.android.uni.fragment.dialog;

import com.vallenix.android.kuaiji.R;

public class ForceUpdateDialogFragment extends AlertDialogFragment {

    @Override
    protected final String getTitle() {
        return getString(R.string.need_update_dialog_title);
    }

    @Override
    protected final String getMessage() {
        return getString(R.string.need_update_dialog_message);
    }

    @Override
    protected final String getPositiveText() {
        return getString(R.string.need_update_dialog_ok);
    }

    @Override
    protected final String getNegativeText() {
        return null;
    }

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }
}
