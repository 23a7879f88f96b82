/*
 * Starts password recovery from a single account field. The confirm click classifies the input as
 * email or phone, and a non-empty tip from the checker is shown as a toast instead of sending
 * anything. Email accounts go to SendResetEmailTask. Phone accounts are first stored in the
 * account field, which SendVerifyCodeTask reads back when its request ends.
 */
package com.vallenix.android.uni.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.input.RichInputCell;

import unnamed.Analytics;
import unnamed.AccountTypeHelper;
import unnamed.Digests;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.RequestTask;

public class RetrievePasswordActivity extends BaseActivity {
    public static class RetrievePasswordDialog extends ProgressDialogFragment {}

    /** 验证信息 */
    String account;

    @ViewId(R.id.input_account) private RichInputCell accountInput;
    @ViewId(R.id.text_confirm) private View confirmView;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RetrievePasswordActivity activity = this;
        Analytics.getInstance().logPageAction("retrieve_page", "next", "");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String account = accountInput.getInputText();
                boolean checkInput = true;
                int type = AccountTypeHelper.getAccountType(account);
                String tip = Logger.checkAccountInput(activity, type, account);
                if (!TextUtils.isEmpty(tip)) {
                    DensityUtils.showToast(tip);
                    checkInput = false;
                }
                if (checkInput) {
                    // Input that passes the check but is neither EMAIL nor PHONE starts no task
                    // and logs no event.
                    if (type == AccountTypeHelper.AccountType.EMAIL) {
                        new SendResetEmailTask(activity, account, account).execute(activity);
                        Analytics.getInstance().logEvent(getBaseContext(), "fb_retrieve_mail");
                    } else if (type == AccountTypeHelper.AccountType.PHONE) {
                        // The click's local account shadows this field, so the value has to be
                        // copied over explicitly before the task reads it.
                        activity.account = account;
                        try {
                            // The key is the account, a colon and the current millisecond time,
                            // passed through Digests.encrypt. If that throws, the error is logged
                            // and no request goes out, but the phone event below is still logged.
                            String key = activity.account + ":"
                                    + Long.toString(System.currentTimeMillis());
                            new SendVerifyCodeTask(activity, Digests.encrypt(key), RequestTask.Type.RETRIEVE_PASSWORD)
                                    .execute(activity);
                        } catch (Exception e) {
                            Logger.error(activity, e);
                        }
                        Analytics.getInstance().logEvent(getBaseContext(), "fb_retrieve_pwd_phone");
                    }
                }
            }
        });
    }
}
