/*
 * Runs a login screen that signs a user in with a phone number and a one-time verification code. A
 * tap on the send button calls sendVerifyCode, which requests a code for the typed phone and then
 * starts the button's countdown. A tap on the login button checks the privacy checkbox, then
 * validates the phone and then the code, and only then calls login. login sends the request,
 * stores the returned User and hands off to LoginUtils.finishLogin. The router-injected type picks
 * one of two layouts, labels and event ids, and useTouristAnim picks the enter and exit
 * animations. The two requests share dialogManager: each shows it and dismisses it in onFinish.
 */
package com.vallenix.android.module.accountcommon.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import retrofit2.HttpException;

import unnamed.RegValidationUtils;
import unnamed.AccountApi;
import unnamed.ApiErrorUtils;
import unnamed.GroupBuyManager;
import unnamed.ActionReporter;
import unnamed.UserManager;
import unnamed.DimenUtil;
import unnamed.CryptUtils;
import unnamed.Router;
import unnamed.ActivityAnimUtils;
import unnamed.AgreementUtils;
import unnamed.AlertUtils;
import unnamed.LoginApi;
import unnamed.QuizInfo;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;

@Route(value = {"/login/verification"}, priority = 1)
public class VerificationLoginActivity extends BaseActivity {
    // Starts as FALSE and may be overwritten by Router.inject in onCreate; onCreate and finish
    // unbox it to decide whether to apply the custom enter and exit animations.
    @RequestParam
    public Boolean useTouristAnim = Boolean.FALSE;

    // Read once, when the activity is constructed. It swaps the back icon for a close icon and
    // picks the login call that carries the GroupBuyManager parameter.
    public final boolean groupBuyEnabled = GroupBuyManager.getInstance().isEnabled();

    @BindView
    public View agreementLink;

    @BindView
    public ImageView backImg;

    // Starts false on each new instance and is flipped only by the checkbox listener; the login
    // click refuses to proceed while it is false.
    public boolean privacyChecked;

    @BindView
    public TextView passwordLoginBtn;

    @BindView
    public LoginInputCell phoneNumberInput;

    @BindView
    public ImageView privacyCheckbox;

    // Injected route parameter. Value 1 shows the alternate title and layout, labels the button
    // "完成", hides password login and syncs the account after a successful login. Any other value
    // gets the default layout; value 0 also logs an open event in onCreate.
    @RequestParam
    public int type;

    @BindView
    public LoginInputCell verifyCodeInput;

    @BindView
    public SubmitButton verifyLoginBtn;
    @BindView
    public View viewLinkAgree;
    @BindView
    public View viewTips;
    @BindView
    public View title_verify;
    @BindView
    public View viewTitle;

    @BindView
    public View privacyLink;

    @BindView
    public VeriCodeCountDownView sendVerifyCodeBtn;

    @Override
    public boolean isLoginRequired() {
        // This is where a user logs in, so it opens without a session.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjaccount_login_verifiy_activity;
    }

    // Takes the phone number and code already validated by the login click handler. It builds one
    // observer and subscribes it to whichever login request groupBuyEnabled selects; the caller
    // shows the progress dialog that onFinish dismisses.
    public final void login(String str, String str2) {
        ApiObserverNew<BaseRsp<User>> observer = new ApiObserverNew<BaseRsp<User>>() {
            @Override
            public void onFailure(Throwable th) {
                EventLogger.logEventWithParam(50012005L, "result", "失败");
                // Maps a failure to a message: HTTP 401, or an ApiRspContentException with code
                // 21, shows the wrong-code alert. Any other error, such as a 500 response or a
                // content error with code 7, shows the generic login-failed alert.
                if ((th instanceof HttpException) && ((HttpException) th).code() == 401) {
                    AlertUtils.showAlert(VerificationLoginActivity.this.getActivity(), R.string.account_veri_code_error);
                } else if (!(th instanceof ApiRspContentException) || ((ApiRspContentException) th).code != 21) {
                    AlertUtils.showAlert(VerificationLoginActivity.this.getActivity(), R.string.account_login_failed);
                } else {
                    AlertUtils.showAlert(VerificationLoginActivity.this.getActivity(), R.string.account_veri_code_error);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the "logging in" dialog that the login click opened right after
                // subscribing.
                VerificationLoginActivity.this.dialogManager.dismiss();
            }

            @Override
            public void onSuccess(BaseRsp<User> baseRsp) {
                User data = baseRsp.getData();
                String str;
                String str2 = "result";
                // Status 1 marks a newly created account. The same test chooses the analytics
                // label and tells finishLogin whether this is a new user.
                if (1 == data.getStatus()) {
                    str = "新用户成功";
                } else {
                    str = "老用户成功";
                }
                EventLogger.logEventWithParam(50012005L, str2, str);
                // Stores the user keyed by phone and records that phone as the last used one,
                // before finishLogin runs.
                UserManager.getInstance().saveUser(data.getPhone(), data);
                UserManager.getInstance().setLastLoginPhone(data.getPhone());
                VerificationLoginActivity.this.getActivity();
                LoginUtils.finishLogin(VerificationLoginActivity.this, 1 == data.getStatus());
                // Only the type 1 flow triggers the follow-up account sync.
                if (VerificationLoginActivity.this.type == 1) {
                    // Fire-and-forget sync on the IO scheduler; its result is not handled and an
                    // error is only printed.
                    AccountApi.getInstance().syncAccount().subscribeOn(Schedulers.io()).subscribe(result -> {
                    }, Throwable::printStackTrace);
                }
            }
        };
        // The third argument is an empty string in both branches; the group-buy branch only adds
        // the parameter taken from GroupBuyManager.
        if (this.groupBuyEnabled) {
            LoginApi.getInstance().loginWithParam(str, str2, "", GroupBuyManager.getInstance().getParam()).subscribe(observer);
        } else {
            LoginApi.getInstance().login(str, str2, "").subscribe(observer);
        }
    }

    public final void sendVerifyCode() {
        String str = "";
        // the request key is "phone:timestamp", encrypted when possible
        try {
            // Joins the current input and the epoch milliseconds; for example, input 555 at 1000
            // ms gives "555:1000" before encryption. If encrypt throws, the unencrypted joined
            // string is sent, and if reading the input throws, the initial empty string is sent.
            str = phoneNumberInput.getInputText() + ":" + System.currentTimeMillis();
            str = CryptUtils.encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is shown before subscribing, and onFinish below dismisses it.
        this.dialogManager.show(getActivity(), getString(R.string.account_sending));
        LoginApi.getInstance().sendVerifyCode(str, "register").subscribe(new ApiObserverNew<QuizInfo<Void>>() {
            @Override
            public void onFailure(Throwable th) {
                // A time error gets its own system-time toast. Every other failure falls back to
                // the default handling in ApiObserverNew.
                if (ApiErrorUtils.isTimeError(th)) {
                    ToastUtils.showLong(R.string.account_login_system_time_error);
                } else {
                    super.onFailure(th);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                VerificationLoginActivity.this.dialogManager.dismiss();
            }

            @Override
            public void onSuccess(QuizInfo<Void> quizInfo) {
                EventLogger.logEventWithParam(50012003L, "result", "成功");
                // The countdown starts only after the server accepts the request, and focus then
                // moves to the code field so the user can type the code at once.
                VerificationLoginActivity.this.sendVerifyCodeBtn.startCountDown();
                VerificationLoginActivity.this.verifyCodeInput.requestFocus();
            }
        });
    }

    public final void initView() {
        // Both casts assume the two views sit directly in a ConstraintLayout; otherwise
        // getLayoutParams returns another type and the cast throws. The margins edited on these
        // objects are applied by the setLayoutParams calls at the end.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.phoneNumberInput.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.verifyLoginBtn.getLayoutParams();
        if (this.groupBuyEnabled) {
            this.backImg.setImageResource(R.drawable.account_login_close);
        }
        // In the type 1 flow the back tap logs an event before the normal back handling.
        this.backImg.setOnClickListener(view -> {
            if (this.type == 1) {
                EventLogger.logEventWithId(60000410L);
            }
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Closing this screen goes through the overridden finish, so the tourist exit animation
        // still applies.
        this.passwordLoginBtn.setOnClickListener(view -> {
            ActionReporter.report(getActivity(), "账号密码登陆");
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Gives the countdown view access to the phone field; sendVerifyCode reads that same field
        // for the request key.
        this.sendVerifyCodeBtn.setRelatedPhoneInputView(this.phoneNumberInput);
        this.sendVerifyCodeBtn.setOnClickListener(view -> {
            sendVerifyCode();
            EventLogger.logEventWithId(50012002L);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Ties the submit button to both inputs so it can react to what they contain.
        this.verifyLoginBtn.setRelatedInputView(this.phoneNumberInput, this.verifyCodeInput);
        this.verifyLoginBtn.setOnClickListener(view -> {
            // logging in requires the privacy agreement to be accepted
            if (!this.privacyChecked) {
                ToastUtils.showShort(R.string.account_login_privacy_uncheck_tip);
                KeyboardUtils.hideSoftInput(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The checks run in order, privacy then phone then code, and the first failure shows
            // its message and stops. An empty error string means the value passed.
            String phoneError = RegValidationUtils.getMobileError(getActivity(), this.phoneNumberInput.getInputText());
            if (!TextUtils.isEmpty(phoneError)) {
                AlertUtils.showAlertText(getActivity(), phoneError);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            String codeError = RegValidationUtils.getVerifyCodeError(getActivity(), this.verifyCodeInput.getInputText());
            if (!TextUtils.isEmpty(codeError)) {
                AlertUtils.showAlertText(getActivity(), codeError);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (this.type == 1) {
                EventLogger.logEventWithId(60000400L);
            } else {
                EventLogger.logEventWithId(60001201L);
            }
            // The request is subscribed before the dialog is shown, and the observer's onFinish is
            // what dismisses that dialog.
            login(this.phoneNumberInput.getInputText(), this.verifyCodeInput.getInputText());
            getDialogManager().show(getActivity(), getString(R.string.account_login_doing_login));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Sets the checkbox image from the current flag; the click listener and onResume keep the
        // image in step with later flips.
        this.privacyCheckbox.setImageResource(this.privacyChecked ? R.drawable.checkbox_checked_new : R.drawable.checkbox_normal_new);
        this.privacyCheckbox.setOnClickListener(view -> {
            this.privacyChecked = !this.privacyChecked;
            this.privacyCheckbox.setImageResource(this.privacyChecked ? R.drawable.checkbox_checked_new : R.drawable.checkbox_normal_new);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        this.agreementLink.setOnClickListener(view -> {
            AgreementUtils.openUserAgreement(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        this.privacyLink.setOnClickListener(view -> {
            AgreementUtils.openPrivacyPolicy(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The type 1 layout moves the phone field to 105 dp from the top and the button 75 dp
        // below its anchor. The default layout uses 125 dp and 35 dp and shows the password-login
        // entry.
        if (this.type == 1) {
            this.viewTitle.setVisibility(View.VISIBLE);
            this.title_verify.setVisibility(View.GONE);
            layoutParams.topMargin = DimenUtil.dpToPx(105);
            layoutParams2.topMargin = DimenUtil.dpToPx(75);
            this.passwordLoginBtn.setVisibility(View.GONE);
            this.viewLinkAgree.setVisibility(View.VISIBLE);
            this.verifyLoginBtn.setSubmitText("完成");
            this.viewTips.setVisibility(View.VISIBLE);
        } else {
            this.viewTitle.setVisibility(View.GONE);
            this.title_verify.setVisibility(View.VISIBLE);
            layoutParams.topMargin = DimenUtil.dpToPx(125);
            layoutParams2.topMargin = DimenUtil.dpToPx(35);
            this.passwordLoginBtn.setVisibility(View.VISIBLE);
            this.viewLinkAgree.setVisibility(View.VISIBLE);
            this.verifyLoginBtn.setSubmitText("登录");
            this.viewTips.setVisibility(View.GONE);
        }
        this.phoneNumberInput.setLayoutParams(layoutParams);
        this.verifyLoginBtn.setLayoutParams(layoutParams2);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish so it replaces the default close
        // transition.
        if (this.useTouristAnim.booleanValue()) {
            ActivityAnimUtils.applyExitAnim(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection must come first, because the next line reads useTouristAnim and initView reads
        // type. The enter animation is applied before super.onCreate.
        Router.getInstance().inject(this);
        if (this.useTouristAnim.booleanValue()) {
            ActivityAnimUtils.applyEnterAnim(this);
        }
        super.onCreate(bundle);
        // initView uses the @BindView fields, so it must run after super.onCreate.
        initView();
        if (this.type == 0) {
            EventLogger.logEventWithId(60001200L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the checkbox from privacyChecked each time the screen returns to the foreground.
        this.privacyCheckbox.setImageResource(this.privacyChecked ? R.drawable.checkbox_checked_new : R.drawable.checkbox_normal_new);
    }

    @Override
    public boolean useDefaultStatusBar() {
        return false;
    }
}
