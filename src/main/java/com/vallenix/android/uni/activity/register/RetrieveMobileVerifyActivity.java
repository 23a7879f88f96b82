/*
 * Verification screen for password retrieval: it checks the typed code and, if correct, opens the
 * reset-password screen with the phone and code. submitVerifyCode logs the attempt and runs an
 * anonymous ProgressRequestTask.Listener whose callbacks toast and clear the input on an expired
 * or incorrect code, and report failures and handled exceptions to analytics. The registration
 * screen's SendVeriCodeDialog serves as the loading dialog.
 */
package com.vallenix.android.uni.activity.register;

import android.os.Bundle;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.DensityUtils;
import unnamed.LectureRouter;
import unnamed.ProgressRequestTask;
import unnamed.RequestTask;

public class RetrieveMobileVerifyActivity extends MobileVerifyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set true here, while the registration screen leaves it false.
        this.quickVerifyBlocked = true;
    }

    @Override
    protected final void onMobileConflict() {
        titleBar.setTitle(R.string.retrieve_password_title);
        // Replaces the title and the right button text with the retrieval labels.
        titleBar.setRightText(getString(R.string.retrieve_verify_goon));
    }

    @Override
    protected final void submitVerifyCode(final String phone, final String verifyCode) {

        Analytics.getInstance().logEvent(this.getBaseContext(), "fb_retrieve_phone_verify_next");
        Analytics.getInstance().logPageEvent("retrieve_phone_page", "verify", "");

	    new ProgressRequestTask.Listener(phone, verifyCode) {

            @Override
            protected final void onSuccess(Void data) {
                // The same phone and code are forwarded for the later reset request.
                LectureRouter.toResetPassword(getActivity(), phone, verifyCode);
                Analytics.getInstance().logEvent(RetrieveMobileVerifyActivity.this.getBaseContext(), "fb_retrieve_phone_verify_succ");
            }

            // A phone conflict is ignored on this screen: no toast, no analytics, and the input
            // stays.
            @Override
            protected final void onPhoneConflict() {

            }

            @Override
            protected final void onCodeExpired() {
                DensityUtils.toast(R.string.tip_veri_code_outdate);
                resetInput();
            }

            @Override
            protected final void onCodeIncorrect() {
                DensityUtils.toast(R.string.tip_veri_code_error);
                resetInput();
            }

            @Override
            protected final void onFailed(ApiError error) {
                Analytics.getInstance().logError(RetrieveMobileVerifyActivity.this.getBaseContext(),
                        "fb_retrieve_phone_verify_fail", error);
                super.onFailed(error);
                // Unlike the expired and incorrect cases, a generic failure is also logged before
                // the input is cleared.
                resetInput();
            }

            @Override
            protected final boolean onException(ApiException ex) {
                boolean res = super.onException(ex);
                if (res) {
                    Analytics.getInstance().logError(RetrieveMobileVerifyActivity.this.getBaseContext(),
                            "fb_retrieve_phone_verify_fail", ex);
                }
                return res;
            }

            @Override
            protected final Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
                return RegisterMobileActivity.SendVeriCodeDialog.class;
            }
        }.call(this);
    }

    @Override
    protected final int getVerifyType() {
        return RequestTask.VerifyType.RETRIEVE;
    }
}
