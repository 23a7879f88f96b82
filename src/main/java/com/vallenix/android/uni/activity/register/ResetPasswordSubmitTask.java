/*
 * Sends the new password digest, phone and verification code for a password reset and handles the
 * result for ResetPasswordActivity. Success shows a toast, opens the login screen and closes the
 * reset activity; an expired or incorrect code closes it with result code 0 and an empty intent.
 * Failures and handled exceptions are reported to analytics.
 */
package com.vallenix.android.uni.activity.register;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.DensityUtils;
import unnamed.LectureRouter;
import unnamed.ResetPasswordTask;

final class ResetPasswordSubmitTask extends ResetPasswordTask {

    private ResetPasswordActivity activity;

    ResetPasswordSubmitTask(ResetPasswordActivity activity, String phone, String digest, String verifyCode) {
        super(phone, digest, verifyCode);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object o) {
        super.onSuccess((Void) o);

        DensityUtils.toast(getActivity(), R.string.tip_reset_password_success);
        LectureRouter.toLogin((Activity) getActivity(), null, null, false);
        // The login screen is opened before this activity finishes; the analytics call afterwards
        // still uses the stored activity reference.
        this.activity.finish();
        Analytics.getInstance().logEvent(this.activity.getBaseContext(), "retrieve_pwd_phone_reset_succ");
    }

    @Override
    protected final Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
        return ResetPasswordActivity.ResettingPasswordDialog.class;
    }

    @Override
    protected final void onCodeExpired() {
        DensityUtils.toast(R.string.tip_veri_code_outdate);
        // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees a cancelled result.
        this.activity.setResult(0, new Intent());
        this.activity.finish();
    }

    @Override
    protected final void onCodeIncorrect() {
        DensityUtils.toast(R.string.tip_veri_code_error);
        this.activity.setResult(0, new Intent());
        this.activity.finish();
    }

    @Override
    public final boolean onException(ApiException ex) {
        // Only exceptions the superclass reports as handled by returning true are logged, and its
        // flag is returned unchanged.
        boolean res = super.onException(ex);
        if (res) {
            Analytics.getInstance().logError(this.activity.getBaseContext(), "retrieve_pwd_phone_reset_fail", ex);
        }
        return res;
    }

    @Override
    protected final void onFailed(ApiError error) {
        super.onFailed(error);
        Analytics.getInstance().logError(this.activity.getBaseContext(), "retrieve_pwd_phone_reset_fail", error);
    }
}
