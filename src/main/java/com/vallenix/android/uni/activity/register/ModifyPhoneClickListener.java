/*
 * Handles the modify button of the phone confirmation dialog: it logs an analytics event and
 * dismisses the dialog, leaving the entry screen open so the user can edit the number.
 */
package com.vallenix.android.uni.activity.register;

import android.app.Dialog;
import android.view.View;

import unnamed.Analytics;

final class ModifyPhoneClickListener implements View.OnClickListener {

    private RegisterMobileActivity activity;

    private Dialog dialog;

    ModifyPhoneClickListener(RegisterMobileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Analytics.getInstance().logEvent(this.activity, "fb_registered_modify_phone");
        this.dialog.dismiss();
    }
}
