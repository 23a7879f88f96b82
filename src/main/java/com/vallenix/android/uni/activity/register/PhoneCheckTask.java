/*
 * Checks whether a phone number is still free before a registration code is sent. It shows the
 * activity's SendVeriCodeDialog on start; if the phone is available it builds an encoded digest
 * and hands off to SendVerifyTask, which dismisses that same dialog when it finishes. The
 * phoneChecked flag records that hand-off, so onFinish dismisses the dialog itself only when no
 * SendVerifyTask was started.
 */
package com.vallenix.android.uni.activity.register;

import java.util.HashMap;

import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.Digests;
import unnamed.Logger;
import unnamed.PhoneSubmitTask;
import unnamed.RequestTask;

final class PhoneCheckTask extends PhoneSubmitTask {

    private RegisterMobileActivity activity;

    private String phoneNumber;

    /**
     * Set only in onPhoneAvailable; tells onFinish that the progress dialog is now
     * SendVerifyTask's to close.
     */
    private boolean phoneChecked = false;

    PhoneCheckTask(RegisterMobileActivity activity, String password, String phoneNumber) {
        super(password);
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected final void onStart() {
        super.onStart();
        this.activity.dialogs.show(RegisterMobileActivity.SendVeriCodeDialog.class, null);
    }

    @Override
    protected final void onPhoneExists() {

        DensityUtils.toast(R.string.tip_mobile_conflict);
        Analytics.getInstance().logEvent(getActivity(), "fb_registered_check_phone_exists");
    }

    @Override
    protected final void onPhoneAvailable() {

        Analytics.getInstance().logEvent(getActivity(), "fb_registered_check_phone_succ");
        phoneChecked = true;
        try {
            // phone number joined with the current time, encoded
            String digest = Digests.encode(this.phoneNumber + ":" + Long.toString(System.currentTimeMillis()));
            // REGISTER selects the registration verify type; SendVerifyTask takes over the
            // progress dialog from here.
            SendVerifyTask task = new SendVerifyTask(this.activity, digest, RequestTask.VerifyType.REGISTER);
            task.call(this.activity);
        } catch (Exception e) {
            Logger.handleException(getActivity(), e);
        }
    }

    @Override
    protected final void onFailed(ApiError error) {

        super.onFailed(error);

        // The simple class name of the ApiError subclass is sent as the "type" attribute, so
        // failures can be grouped by error kind.
        String errorType = error.getClass().getSimpleName();
        HashMap<String, String> attributeMap = new HashMap<String, String>();
        attributeMap.put("type", errorType);
        Analytics.getInstance().logEvent(getActivity(), "fb_registered_check_phone_fail", attributeMap);
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        if (!phoneChecked) {
            this.activity.dialogs.dismiss(RegisterMobileActivity.SendVeriCodeDialog.class);
        }
    }
}
