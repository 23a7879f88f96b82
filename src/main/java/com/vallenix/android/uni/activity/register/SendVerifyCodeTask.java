/*
 * Runs the phone branch of password recovery and reads the number from
 * RetrievePasswordActivity.account. It moves to the verify-code screen whether the send succeeds
 * or fails, but only success also records the number in AccountManager. Its progress dialog reuses
 * RegisterMobileActivity's SendVeriCodeDialog. The API-error hook always logs the same
 * send-failure event, and the exception hook logs it only when the base class handles the
 * exception.
 */
package com.vallenix.android.uni.activity.register;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.DensityUtils;
import unnamed.LectureRouter;
import unnamed.RequestTask;

final class SendVerifyCodeTask extends RequestTask {
    private RetrievePasswordActivity activity;

    SendVerifyCodeTask(RetrievePasswordActivity activity, String key, int type) {
        super(key, type);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object result) {
        // The result is cast to String for the base handler; any other result type throws here,
        // and the steps below do not run.
        super.onSuccess((String) result);
        AccountManager.getInstance().setAccount(activity.account);
        LectureRouter.toRetrieveVerify(getActivity(), activity.account);
        Analytics.getInstance().logEvent(activity.getBaseContext(),
                "fb_retrieve_phone_sendVerifyCode_succ");
    }

    @Override
    protected final void onFailed() {
        LectureRouter.toRetrieveVerify(getActivity(), activity.account);
    }

    @Override
    protected final Class<? extends FbProgressDialogFragment> getDialogClass() {
        return RegisterMobileActivity.SendVeriCodeDialog.class;
    }

    @Override
    protected final void onAccountExists() {
    }

    @Override
    protected final void onAccountNotExist() {
        DensityUtils.showToast(R.string.tip_account_not_exist);
    }

    @Override
    protected final boolean handleApiException(ApiException e) {
        // The failure event is logged only when the base class reports the exception as handled,
        // and its answer is returned unchanged.
        boolean r = super.handleApiException(e);
        if (r) {
            Analytics.getInstance().logEvent(activity.getBaseContext(),
                    "fb_retrieve_phone_sendVerifyCode_fail", e);
        }
        return r;
    }

    @Override
    protected final void onApiError(ApiError e) {
        Analytics.getInstance().logEvent(activity.getBaseContext(),
                "fb_retrieve_phone_sendVerifyCode_fail", e);
        super.onApiError(e);
    }
}
