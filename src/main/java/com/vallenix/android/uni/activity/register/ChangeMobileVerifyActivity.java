/*
 * Posts the new phone number and its verification code to the server, and turns each answer into a
 * toast, a cleared input or a move to the account page. The base page calls submitVerifyCode, for
 * instance with a quick-verification token in place of a typed code.
 */
package com.vallenix.android.uni.activity.register;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.profile.AccountActivity;

import unnamed.AccountManager;
import unnamed.DensityUtils;
import unnamed.FormParams;
import unnamed.ProgressRequestTask;
import unnamed.RequestTask;

/**
 * Verification step of changing the account's phone: the code sent to the new number is sent
 * with it, the server moves the account to that number, and the account page shows it.
 */
public class ChangeMobileVerifyActivity extends MobileVerifyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate returns, so the base onCreate still runs with the flag's
        // previous value.
        quickVerifyBlocked = true;
    }

    @Override
    protected final void onMobileConflict() {
        // On a phone conflict only the title bar's right-hand text changes, to the finish label.
        titleBar.setRightText(getString(R.string.finish));
    }

    @Override
    protected final void submitVerifyCode(final String phone, String code) {
        new ProgressRequestTask<Void>("/users/phone/change", new FormParams.Form()
                .addParam("phone", phone).addParam("verifyCode", code)) {
            @Override
            protected void onSuccess(Void result) {
                super.onSuccess(result);
                // The stored account becomes the new phone before AccountActivity starts, so that
                // page opens with it; CLEAR_TOP removes any pages above an AccountActivity already
                // in the task, and finish() closes this one.
                AccountManager.getInstance().setAccount(phone);
                startActivity(new Intent(ChangeMobileVerifyActivity.this, AccountActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }

            @Override
            protected void onPhoneConflict() {
                // A conflict keeps the typed code, while a wrong or expired code is cleared
                // through resetInput.
                DensityUtils.toast(R.string.tip_mobile_conflict);
            }

            @Override
            protected void onCodeIncorrect() {
                DensityUtils.toast(R.string.tip_veri_code_error);
                resetInput();
            }

            @Override
            protected void onCodeExpired() {
                DensityUtils.toast(R.string.tip_veri_code_outdate);
                resetInput();
            }

            @Override
            protected Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
                // This is the same dialog class the quick-verification runnable dismisses before
                // it calls submitVerifyCode.
                return MobileVerifyActivity.IdentifyDialog.class;
            }
        }.call(this);
    }

    @Override
    protected final int getVerifyType() {
        return RequestTask.VerifyType.CHANGE_PHONE;
    }
}
