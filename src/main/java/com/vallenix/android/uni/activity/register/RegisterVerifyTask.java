/*
 * Submits the registration request with phone, password digest and verification code for
 * RegisterMobileVerifyActivity. Each overridden callback dismisses the activity's IdentifyDialog,
 * and the error cases also show a toast. On success the user is saved under the phone, the
 * password digest is stored, and the activity's applyUiStyle moves the flow on.
 */
package com.vallenix.android.uni.activity.register;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.User;

import unnamed.AccountManager;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.RegisterCheckTask;

final class RegisterVerifyTask extends RegisterCheckTask {

    private RegisterMobileVerifyActivity activity;

    /**
     * Copies used only in onSuccess; the superclass receives its own phone and digest values.
     */
    private String digest, phone;

    RegisterVerifyTask(RegisterMobileVerifyActivity activity, String phone, String passwordDigest, String verifyCode, String stPhone, String stDigist) {
        super(phone, passwordDigest, verifyCode);
        this.activity = activity;
        this.phone = stPhone;
        this.digest = stDigist;
    }

    @Override
    protected final void onPhoneConflict() {

        this.activity.dialogs.dismiss(MobileVerifyActivity.IdentifyDialog.class);
        DensityUtils.toast(R.string.tip_mobile_conflict);
    }

    @Override
    protected final void onCodeExpired() {

        this.activity.dialogs.dismiss(MobileVerifyActivity.IdentifyDialog.class);
        DensityUtils.toast(R.string.tip_veri_code_outdate);
    }

    @Override
    protected final void onCodeIncorrect() {

        this.activity.dialogs.dismiss(MobileVerifyActivity.IdentifyDialog.class);
        DensityUtils.toast(getActivity(), R.string.tip_veri_code_error);
    }

    @Override
    protected final void onSuccess(User user) {
        super.onSuccess(user);

        AccountManager accountManager = AccountManager.getInstance();
        // The user and digest are stored before the dialog closes, so applyUiStyle runs with the
        // account already saved.
        accountManager.saveUser(phone, user);
        accountManager.savePassword(digest);

        this.activity.dialogs.dismiss(MobileVerifyActivity.IdentifyDialog.class);
        DensityUtils.toast("验证通过");
        this.activity.applyUiStyle();
    }

    @Override
    protected final void onFailed(ApiError error) {
        super.onFailed(error);
        this.activity.dialogs.dismiss(MobileVerifyActivity.IdentifyDialog.class);
    }
}
