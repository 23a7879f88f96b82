/*
 * Runs the email branch of password recovery with RetrievePasswordDialog as its progress dialog.
 * On success it shows an alert naming the address and closes the recovery screen. On failure it
 * only shows an account-not-found toast and leaves the screen open so the input can be changed.
 */
package com.vallenix.android.uni.activity.register;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.LectureRouter;
import unnamed.ProgressRequestTask.ProgressRequestTaskBuilder;

final class SendResetEmailTask extends ProgressRequestTaskBuilder {
    private RetrievePasswordActivity activity;
    private String email;

    SendResetEmailTask(RetrievePasswordActivity activity,
            String account, String email) {
        // RetrievePasswordActivity passes the same string as both account and email; the account
        // goes to the base builder, and email is kept only for the success message.
        super(account);
        this.activity = activity;
        this.email = email;
    }

    @Override
    protected final Class<? extends FbProgressDialogFragment> getDialogClass() {
        return RetrievePasswordActivity.RetrievePasswordDialog.class;
    }

    @Override
    protected final void onSuccess(Object result) {
        String message = activity.getString(R.string.retrieve_password_email_success_tip, email);
        LectureRouter.showAlert(getActivity(),
                activity.getString(R.string.retrieve_password_title), message);
        Analytics.getInstance().logEvent(activity.getBaseContext(), "fb_retrieve_mail_succ");
        activity.finish();
    }

    @Override
    protected final void onFailed() {
        DensityUtils.showToast(getActivity(), R.string.tip_account_not_exist);
    }
}
