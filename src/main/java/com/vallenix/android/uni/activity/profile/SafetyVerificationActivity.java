/*
 * Reuses the mobile-verify screen for the account's own number. That number goes into the intent
 * before super.onCreate runs, a limited code is requested on a fresh start, and submitVerifyCode
 * checks the typed code with the server. On success the bind-phone screen opens with the verified
 * number and this screen finishes. A wrong or expired code clears the input for another try, while
 * other failures only show a toast.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.Bundle;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.MobileVerifyActivity;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.Digests;
import unnamed.DensityUtils;
import unnamed.FormParams;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.ProgressRequestTask;
import unnamed.RequestTask;

/**
 * Before the account's phone number is changed, the user proves to hold the current one: a code
 * is sent to it ("limited" codes) and checked here; then the new number is asked for.
 */
public class SafetyVerificationActivity extends MobileVerifyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The number checked is the account's own.
        getIntent().putExtra("phone_number", AccountManager.getInstance().getUserName());
        super.onCreate(savedInstanceState);
        quickVerifyBlocked = true;
        // This runs only on a fresh start, so a recreated screen does not request a second code.
        if (savedInstanceState == null) {
            sendCode(AccountManager.getInstance().getUserName());
        }
    }

    private void sendCode(String phone) {
        try {
            // The token is built from the number and the current time in milliseconds, so two
            // requests made at different moments get different tokens.
            String token = Digests.encode(phone + ":" + System.currentTimeMillis());
            new RequestTask(token, getVerifyType()) {
                @Override
                protected void onVerifySuccess(String digest) {
                    DensityUtils.toast(R.string.tip_mobile_verify_code_sent);
                }

                @Override
                protected void onTooFrequent() {
                    DensityUtils.toast(R.string.tip_mobile_verify_code_too_frequently);
                }

                @Override
                protected void onAccountNotExist() {
                    DensityUtils.toast(R.string.user_center_phone_number_not_exist);
                }
            }.execute(this);
        } catch (Exception e) {
            Logger.handleException(this, e);
        }
    }

    @Override
    protected final void onMobileConflict() {
        titleBar.setRightText(getString(R.string.next));
    }

    @Override
    protected final void submitVerifyCode(final String phone, String code) {
        // The event is logged before the request, so every attempt is counted whether or not it
        // passes.
        Analytics.getInstance().logEvent(this, "fb_my_change_phone_verify");
        new ProgressRequestTask<Void>("/users/phone/verification/check", new FormParams.Form()
                .addParam("phone", phone).addParam("verifyCode", code).addParam("type", getVerifyType())) {
            @Override
            protected void onSuccess(Void result) {
                super.onSuccess(result);
                // The number just verified is the old one, handed on along with the page tag.
                LectureRouter.toBindPhone(SafetyVerificationActivity.this, phone, "page.safety");
                finish();
            }

            @Override
            protected void onCodeIncorrect() {
                DensityUtils.toast(R.string.tip_veri_code_error);
                // Only an incorrect or expired code resets the input; a generic failure keeps what
                // was typed.
                resetInput();
            }

            @Override
            protected void onCodeExpired() {
                DensityUtils.toast(R.string.tip_veri_code_outdate);
                resetInput();
            }

            @Override
            protected void onFailed() {
                DensityUtils.toast(R.string.tip_operation_failed);
            }

            @Override
            protected Class<? extends com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment> getLoadingDialogClass() {
                return MobileVerifyActivity.IdentifyDialog.class;
            }
        }.call(this);
    }

    @Override
    protected final int getVerifyType() {
        // This type is used both when the code is sent and as the check's type parameter, so the
        // two requests agree.
        return RequestTask.VerifyType.LIMITED;
    }
}
