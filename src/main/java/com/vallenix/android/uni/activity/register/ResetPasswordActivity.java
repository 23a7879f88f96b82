/*
 * Lets the user set a new password after a retrieval code has been checked. Tapping the finish
 * view validates the password against its confirmation, encodes it, and submits it through
 * ResetPasswordSubmitTask together with the phone number and code read from the intent extras;
 * that task shows ResettingPasswordDialog while it runs.
 */
package com.vallenix.android.uni.activity.register;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.input.RichInputCell;

import unnamed.Analytics;
import unnamed.Digests;
import unnamed.Logger;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Progress dialog with no overrides; ResetPasswordSubmitTask returns it as its loading dialog
     * class.
     */
    public static class ResettingPasswordDialog extends ProgressDialogFragment {
    }

    @ViewId(R.id.text_finish)
    private View finishView;

    @ViewId(R.id.input_password)
    RichInputCell passwordInput;
    @ViewId(R.id.input_password_confirm)
    RichInputCell passwordConfirmInput;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.getInstance().logEvent(this, "fb_retrieve_modify_password");

        finishView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both events are logged on every tap, before validation, so they count attempts
                // rather than submits.
                Analytics.getInstance().logPageEvent("retrieve_reset_pass", "complete", "");
                Analytics.getInstance().logEvent(getBaseContext(),
                        "fb_retrieve_submit_modify_password");

                String password = passwordInput.getInputText();
                String passwordConfirm = passwordConfirmInput.getInputText();
                // Nothing is sent unless both entries pass Logger.checkPassword; an encoding
                // exception goes to Logger.handleException and the submit is dropped.
                if (Logger.checkPassword(ResetPasswordActivity.this, password, passwordConfirm)) {
                    String digest;
                    try {
                        digest = Digests.encode(password);
                    } catch (Exception e) {
                        Logger.handleException(ResetPasswordActivity.this, e);
                        return;
                    }
                    // A missing extra yields null, which is passed on unchanged.
                    String phone = getIntent().getStringExtra("phone_number");
                    String verifyCode = getIntent().getStringExtra("verification_code");
                    new ResetPasswordSubmitTask(ResetPasswordActivity.this, phone, digest, verifyCode).call(ResetPasswordActivity.this);
                }
            }
        });
    }
}
