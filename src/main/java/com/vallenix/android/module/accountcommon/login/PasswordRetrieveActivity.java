/*
 * Screen for resetting a password with a phone verification code, reached by route and usable
 * without login. The type parameter only picks the title: 1 shows change password, any other value
 * shows forgot password. Sending a code encrypts the mobile together with a timestamp and, on
 * success, starts the resend countdown. Submitting encrypts the new password, sends it with the
 * mobile and code, and closes the screen on success. Known HTTP error codes show specific toasts,
 * and every other failure goes to the observer's default handling.
 */
package com.vallenix.android.module.accountcommon.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import retrofit2.HttpException;

import unnamed.AppLogger;
import unnamed.UserManager;
import unnamed.PasswordCipher;
import unnamed.ToastHelper;
import unnamed.PasswordRetrieveApi;
import unnamed.QuizInfo;
import unnamed.EventLogger;

@Route(priority = 1, value = "/account/login/password/retrieve")
public class PasswordRetrieveActivity extends BaseActivity {

    /**
     * Filled from the route request; 1 selects the change-password title.
     */
    @RequestParam
    public int type;

    @BindView
    public TextView viewTitle;
    @BindView
    public View backBtn;
    @BindView
    public LoginInputCell mobileInput;
    @BindView
    public VeriCodeCountDownView sendVerifyCodeBtn;
    @BindView
    public LoginInputCell verifyCodeInput;
    @BindView
    public LoginInputCell newPasswordInput;
    @BindView
    public SubmitButton commitBtn;

    /**
     * Returning false lets the screen open without a logged-in user.
     */
    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_login_password_retrieve_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews reads the view fields, so it runs only after super.onCreate has set up the
        // screen.
        super.onCreate(savedInstanceState);

        initViews();
    }

    public final void initViews() {
        if (type == 1) {
            viewTitle.setText("修改密码");
        } else {
            viewTitle.setText("忘记密码");
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mobileInput.setDeleteSign();
        newPasswordInput.setDeleteSign();

        sendVerifyCodeBtn.setRelatedPhoneInputView(mobileInput);
        sendVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogger.logEventWithId(50014001l);
                sendVerifyCode(mobileInput.getInputText());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The submit button is tied to the mobile, code and new password inputs it depends on.
        commitBtn.setRelatedInputView(mobileInput, verifyCodeInput, newPasswordInput);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEventWithId(50014003l);
                // The reset request is subscribed before the progress dialog is shown; the reset
                // observer's onFinish dismisses it.
                submitPasswordReset();
                dialogManager.showProgress(getActivity(),getString(R.string.submitting));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void sendVerifyCode(final String mobile) {

        String encryptText = null;
        try {
            // The payload is the mobile and the current time in milliseconds joined by a colon. If
            // encryption throws, the stack trace is printed and the request is still sent with a
            // null value.
            encryptText = PasswordCipher.encrypt(mobile + ":" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PasswordRetrieveApi.getInstance()
                .requestVerifyCode(encryptText, "retrieve")
                .subscribe(new ApiObserverNew<QuizInfo<Void>>() {

                    @Override
                    public void onSuccess(QuizInfo<Void> voidQuizInfo) {
                        // Records the send result, remembers the mobile on UserManager, starts the
                        // resend countdown and moves focus to the code field.
                        EventLogger.logEventWithId(50014002L,"result","成功");
                        UserManager.getInstance().setMobile(mobile);
                        sendVerifyCodeBtn.startCountDown();
                        verifyCodeInput.requestFocus();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        boolean flag = false;
                        EventLogger.logEventWithId(50014002L,"result","失败");
                        // Only HTTP 404 (account does not exist) and 412 (codes requested too
                        // often) get their own toasts; any other error, including non-HTTP ones,
                        // falls through to super.onFailed.
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            switch (ex.code()) {
                                case 404:// 账号不存在
                                    flag = true;
                                    ToastHelper.showToast(PasswordRetrieveActivity.this.getActivity(), R.string.account_not_exist);
                                    break;
                                case 412:// 频繁验证码
                                    flag = true;
                                    ToastHelper.showToast(PasswordRetrieveActivity.this.getActivity(), R.string.account_verify_code_too_frequently);
                                    break;
                            }
                        }
                        if (!flag) {
                            super.onFailed(e);
                        }
                    }
                });

    }

    public final void submitPasswordReset() {
        final String mobileText = mobileInput.getInputText();
        final String verifyCodeText = verifyCodeInput.getInputText();
        final String newPasswordText = newPasswordInput.getInputText();

        String encryptedNewPassword = null;
        try {
            // Only the new password is encrypted; the mobile and code are sent as typed. If
            // encryption fails the error is logged and no request is made.
            encryptedNewPassword = PasswordCipher.encrypt(newPasswordText);
        } catch (Exception e) {
            AppLogger.log(this, e);
            return;
        }

        PasswordRetrieveApi.getInstance()
                .resetPassword(mobileText, encryptedNewPassword, verifyCodeText)
                .subscribe(new ApiObserverNew<QuizInfo<Void>>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismisses the progress dialog shown by the submit click.
                        dialogManager.dismiss();
                    }

                    @Override
                    public void onSuccess(QuizInfo<Void> voidQuizInfo) {
                        EventLogger.logEventWithId(50014004l,"result","成功");
                        ToastHelper.showToastText(PasswordRetrieveActivity.this.getActivity(), getResources().getString(R.string.account_login_password_reset_success));
                        // On success the screen closes right after the toast.
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        boolean flag = false;
                        if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            // 401 (wrong code) clears the code field so it can be retyped; 406
                            // (password too simple) and 408 (expired code) reset the countdown
                            // because that code can no longer be used; other failures go to
                            // super.onFailed.
                            switch (ex.code()) {
                                case 401:// 验证码错误
                                    flag = true;
                                    ToastHelper.showToast(PasswordRetrieveActivity.this.getActivity(), R.string.account_veri_code_error);
                                    verifyCodeInput.getInputView().setText("");
                                    break;
                                case 406:// 密码不符合要求
                                    flag = true;
                                    ToastHelper.showToast(PasswordRetrieveActivity.this.getActivity(), R.string.account_user_password_too_simple);
                                    sendVerifyCodeBtn.resetCountDown();// 验证码失效
                                    break;
                                case 408:// 验证码超时
                                    flag = true;
                                    ToastHelper.showToast(PasswordRetrieveActivity.this.getActivity(), R.string.account_veri_code_out_date);
                                    sendVerifyCodeBtn.resetCountDown();// 验证码失效
                                    break;
                            }
                        }
                        if (!flag) {
                            super.onFailed(e);
                        }
                    }
                });
    }
}
