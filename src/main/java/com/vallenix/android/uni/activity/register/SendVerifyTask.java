/*
 * Requests a registration verification code using the digest built by PhoneCheckTask and the given
 * verify type. On success it reuses the registration activity's intent, fills in the phone, the
 * returned string and the typed password, and routes to RegisterMobileVerifyActivity. Error
 * callbacks log an analytics event and show a toast, and onFinish dismisses the SendVeriCodeDialog
 * that PhoneCheckTask left showing.
 */
package com.vallenix.android.uni.activity.register;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.LectureRouter;
import unnamed.RequestTask;

final class SendVerifyTask extends RequestTask {

    private RegisterMobileActivity activity;

    SendVerifyTask(RegisterMobileActivity activity, String digest, int type) {
        super(digest, type);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object data) {

        // The result data is cast to a String; this value, not the request digest, is stored below
        // as the "verification_code" extra.
        String digest = (String) data;

        Analytics.getInstance().logEvent(getActivity(), "fb_registered_send_verify_succ");
        super.onSuccess(digest);

        Intent intent = this.activity.getIntent();
        FbActivity context = getActivity();
        // Phone and password are read from the input fields at success time, so any edit made
        // while the request ran is what gets passed on.
        String phone = this.activity.mobileInput.getInputText();
        String password = this.activity.passwordInput.getInputText();

        intent.setClass(context, RegisterMobileVerifyActivity.class);
        intent.putExtra("phone_number", phone);
        intent.putExtra("verification_code", digest);
        intent.putExtra("password", password);
        LectureRouter.toActivity(context, intent, true);
    }

    @Override
    protected final void onTooManyRequests() {

        Analytics.getInstance().logEvent(getActivity(), "registered_send_verify_tooManyRequest");
        DensityUtils.toast(R.string.tip_mobile_verify_code_too_frequently);
    }

    @Override
    protected final void onPhoneConflict() {

        Analytics.getInstance().logEvent(getActivity(), "registered_send_verify_phoneConflict");
        DensityUtils.toast(R.string.tip_mobile_conflict);
    }

    @Override
    protected final void onPhoneNotExist() {

        Analytics.getInstance().logEvent(getActivity(), "registered_send_verify_phoneNotExist");
        DensityUtils.toast(R.string.tip_account_not_exist);
    }

    @Override
    protected final void onFailed(ApiError error) {
        super.onFailed(error);
        Analytics.getInstance().logEvent(getActivity(), "fb_registered_send_verify_fail");
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        this.activity.dialogs.dismiss(RegisterMobileActivity.SendVeriCodeDialog.class);
    }
}
