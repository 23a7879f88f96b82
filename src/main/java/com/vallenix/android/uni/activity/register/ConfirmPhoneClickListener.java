/*
 * Handles the confirm button of the phone confirmation dialog: it logs an analytics event, closes
 * the dialog and starts a PhoneCheckTask for the entered phone, whose callbacks carry registration
 * on to sending the code.
 */
package com.vallenix.android.uni.activity.register;

import android.app.Dialog;
import android.view.View;

import unnamed.Analytics;

final class ConfirmPhoneClickListener implements View.OnClickListener {

    private RegisterMobileActivity activity;

    private Dialog dialog;

    private String phone;

    ConfirmPhoneClickListener(RegisterMobileActivity activity, Dialog dialog, String phone) {
        this.activity = activity;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public final void onClick(View v) {

        Analytics.getInstance().logEvent(this.activity, "fb_registered_send_verify");
        this.dialog.dismiss();

        PhoneCheckTask task = new PhoneCheckTask(this.activity, this.phone, this.phone);
        task.call(this.activity);

    }
}
