package com.vallenix.android.module.account.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.accountcommon.login.LoginUtils;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import unnamed.AlertUtils;
import unnamed.CryptUtils;
import unnamed.LoginApi;
import unnamed.RegValidationUtils;
import unnamed.Router;
import unnamed.UserManager;

/**
 * Logs in with the phone number and password of an account; from here the user may log in by
 * verification code instead ("/login/verification") or reset a forgotten password
 * ("/account/login/password/retrieve").
 */
public class PasswordLoginActivity extends BaseActivity {

    public View backBtn;
    public LoginInputCell phoneInput;
    public LoginInputCell passwordInput;
    public SubmitButton loginBtn;
    public View verificationLoginBtn;
    public View forgetPasswordBtn;

    @Override
    public boolean isLoginRequired() {
        // This is where a user logs in, so it opens without a session.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_login_password_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backBtn = findViewById(R.id.back);
        phoneInput = findViewById(R.id.input_mobile);
        passwordInput = findViewById(R.id.input_password);
        loginBtn = findViewById(R.id.password_login_btn);
        verificationLoginBtn = findViewById(R.id.verification_login);
        forgetPasswordBtn = findViewById(R.id.forget_password);

        backBtn.setOnClickListener(v -> onBackPressed());
        verificationLoginBtn.setOnClickListener(v -> Router.getInstance().open(this, "/login/verification"));
        forgetPasswordBtn.setOnClickListener(v -> Router.getInstance().open(this, "/account/login/password/retrieve"));
        loginBtn.setRelatedInputView(phoneInput, passwordInput);
        loginBtn.setOnClickListener(v -> {
            String phoneError = RegValidationUtils.getMobileError(this, phoneInput.getInputText());
            String passwordError = RegValidationUtils.getPasswordError(this, passwordInput.getInputText());
            if (!TextUtils.isEmpty(phoneError) || !TextUtils.isEmpty(passwordError)) {
                AlertUtils.showAlertText(this, !TextUtils.isEmpty(phoneError) ? phoneError : passwordError);
                return;
            }
            login(phoneInput.getInputText(), passwordInput.getInputText());
        });
    }

    /** Sends the phone and the encrypted password; the account that they name logs in. */
    public final void login(String phone, String password) {
        String encrypted;
        try {
            encrypted = CryptUtils.encrypt(password);
        } catch (Exception e) {
            AlertUtils.showAlert(this, R.string.account_login_failed);
            return;
        }
        getDialogManager().show(this, getString(R.string.account_login_doing_login));
        LoginApi.getInstance().passwordLogin(phone, encrypted).subscribe(new ApiObserverNew<BaseRsp<User>>() {
            @Override
            public void onSuccess(BaseRsp<User> rsp) {
                User user = rsp.getData();
                UserManager.getInstance().saveUser(user.getPhone(), user);
                UserManager.getInstance().setLastLoginPhone(user.getPhone());
                LoginUtils.finishLogin(PasswordLoginActivity.this, false);
            }

            @Override
            public void onFailure(Throwable th) {
                // Code 20 is a phone and password that name no account.
                boolean wrong = th instanceof ApiRspContentException && ((ApiRspContentException) th).code == 20;
                AlertUtils.showAlert(PasswordLoginActivity.this,
                        wrong ? R.string.account_login_password_error : R.string.account_login_failed);
            }

            @Override
            public void onFinish() {
                getDialogManager().dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Logging in is the way into the app: back leaves the app in the background instead of
        // returning to a screen that needs the login.
        moveTaskToBack(true);
    }
}
