/*
 * Verification screen for registration: it checks the code the user typed, then registers the
 * account. submitVerifyCode shows IdentifyDialog and runs a VerifyCodeTask; on success it encodes
 * the password from the intent and starts RegisterVerifyTask with the phone, digest and code.
 * RegisterVerifyTask dismisses the dialog and on success calls applyUiStyle, which logs completion
 * and routes onward through RegisterRouter.
 */
package com.vallenix.android.uni.activity.register;

import android.os.Bundle;

import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.Digests;
import unnamed.Logger;
import unnamed.RegisterRouter;
import unnamed.RequestTask;
import unnamed.UserSession;
import unnamed.VerifyCodeTask;

public class RegisterMobileVerifyActivity extends MobileVerifyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Left false here, while the password-retrieval screen sets it true.
        this.quickVerifyBlocked = false;
    }

    @Override
    protected final void onMobileConflict() {
        UserSession.getInstance();
        // Picks the right button label from whether UserSession reports a next step.
        if (UserSession.hasNextStep()) {
            titleBar.setRightText(getResources().getString(R.string.next));
        } else {
            titleBar.setRightText(getResources().getString(R.string.finish));
        }
    }

    @Override
    protected final void submitVerifyCode(final String phone, final String code) {
        // Shown before the task starts; each failure callback below dismisses it, while on success
        // it stays up for RegisterVerifyTask to dismiss.
        dialogs.show(IdentifyDialog.class, null);
        new VerifyCodeTask(phone, code) {

            @Override
            protected final void onSuccess(Void result) {

                Analytics.getInstance().logEvent(getActivity(), "fb_registered_verify_check_succ");
                super.onSuccess(result);

                // Read from the "password" extra that SendVerifyTask stored, and encoded before it
                // is sent.
                String password = RegisterMobileVerifyActivity.this.getIntent().getStringExtra("password");
                String digest;

                try {
                    digest = Digests.encode(password);
                } catch (Exception e) {
                    Logger.handleException(RegisterMobileVerifyActivity.this, e);
                    return;
                }

                // The phone and digest go in twice: once for the request and once to be saved to
                // AccountManager after success.
                RegisterVerifyTask task = new RegisterVerifyTask(RegisterMobileVerifyActivity.this, phone, digest, code, phone, digest);
                task.call(RegisterMobileVerifyActivity.this);

            }

            @Override
            protected final void onFailed(ApiError error) {
                Analytics.getInstance().logEvent(getActivity(), "fb_registered_verify_check_fail");
                super.onFailed(error);
                dialogs.dismiss(MobileVerifyActivity.IdentifyDialog.class);
            }

            @Override
            protected final void onCodeExpired() {

                Analytics.getInstance().logEvent(getActivity(), "fb_registered_verify_check_expire");
                dialogs.dismiss(MobileVerifyActivity.IdentifyDialog.class);
                DensityUtils.toast(R.string.tip_veri_code_outdate);
                // Both the expired and the incorrect case clear the input so a new code can be
                // typed.
                resetInput();
            }

            @Override
            protected final void onCodeIncorrect() {

                Analytics.getInstance().logEvent(getActivity(), "fb_registered_verify_check_incorrect");
                dialogs.dismiss(MobileVerifyActivity.IdentifyDialog.class);
                DensityUtils.toast(R.string.tip_veri_code_error);
                resetInput();
            }
        }.call(this);

        // Logged right after the task is started, not when it completes.
        Analytics.getInstance().logEvent(this, "fb_registered_verify_next_step");
    }

    @Override
    protected final int getVerifyType() {
        return RequestTask.VerifyType.REGISTER;
    }

    @Override
    protected final void applyUiStyle() {
        Analytics.getInstance().logEvent(this, "fb_registered_done");
        RegisterRouter.route(this);
    }
}
