/*
 * Login request for BaseLoginActivity built on LoginTask: onStart shows the login progress dialog,
 * onSuccess stores the user and password in AccountManager, and the failure paths dismiss the
 * dialog and toast a message. A 401 in onAuthFailure also empties the password field and forgets
 * any stored password, so the next attempt digests freshly typed text.
 */
package com.vallenix.android.uni.activity.base;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.User;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.LoginTask;
import unnamed.SessionUtils;
import unnamed.Strings.StringUtils;

final class LoginActivityTask extends LoginTask {
    private BaseLoginActivity activity;
    /**
     * Copies of the login account and password (a digest or the stored value) kept for saving on
     * success.
     */
    private String account;
    private String password;

    LoginActivityTask(BaseLoginActivity activity, int accountType, String loginAccount, String loginPassword, String account, String password) {
        super(accountType, loginAccount, loginPassword);
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    protected final void onSuccess(Object result) {
        User user = (User) result;
        BaseLoginActivity.getSessionStore().setUser(this.account, user);
        BaseLoginActivity.getSessionStore().savePassword(this.password);
        SessionUtils.onLoggedIn(getContext());
        Analytics.getInstance().logEvent(getContext(), "login_sucess");
    }

    @Override
    protected final void onStart() {
        super.onStart();
        this.activity.contextDelegate.showDialog(BaseLoginActivity.LoginingDialog.class, null);
    }

    @Override
    public final void onError(ApiError apiError) {
        super.onError(apiError);
        Logger.logException(getContext(), apiError);
        this.activity.contextDelegate.dismissDialog(BaseLoginActivity.LoginingDialog.class);
        DensityUtils.toast(R.string.tip_login_failed);
        // Only errors that are not an ApiException are recorded as "fb_login_fail".
        if (!(apiError instanceof ApiException)) {
            Analytics.getInstance().logFailure(this.activity.getBaseContext(), "fb_login_fail", apiError);
        }
    }

    @Override
    public final boolean onAuthFailure(ApiException apiException) {
        int statusCode = Logger.getStatusCode((Throwable) apiException);
        Analytics.getInstance().logFailure(this.activity.getBaseContext(), "login_fail", apiException);
        // Returns true only for status 401, after handling it here; any other status returns false
        // with the dialog left as it is.
        if (statusCode != 401) {
            return false;
        }
        this.activity.contextDelegate.dismissDialog(BaseLoginActivity.LoginingDialog.class);
        DensityUtils.toast(R.string.tip_account_password_wrong);
        // Clearing the field and savedPassword means a retry sends a digest of the newly typed
        // password.
        this.activity.passwordInputView.getInputView().setText("");
        if (!StringUtils.isEmpty(this.activity.savedPassword)) {
            AccountManager.getInstance().clearPassword();
            this.activity.savedPassword = "";
        }
        return true;
    }
}
