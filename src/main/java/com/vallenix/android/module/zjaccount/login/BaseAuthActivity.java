/*
 * Base for screens that log in through a phone-number gateway SDK. onCreate locks the orientation,
 * creates the PhoneNumberAuthHelper with its token listener, applies the SDK page configuration
 * and then requests a login token. Subclasses supply the custom layout, what to do with an
 * obtained token and the failure path. SDK results arrive as JSON, are parsed into TokenRet and
 * are routed by code to onTokenObtained, onFallbackRequested, closeLoginPage or onLoginFailed.
 * phoneNumberOffset and loginButtonOffset are shared between the two configuration hooks, which
 * applyAuthUiConfig calls in a fixed order.
 */
package com.vallenix.android.module.zjaccount.login;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.CallSuper;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.accountcommon.R;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import unnamed.WindowUtils;
import unnamed.SdkConfig;
import unnamed.EventLogger;

public abstract class BaseAuthActivity extends BaseActivity {
    public PhoneNumberAuthHelper authHelper;
    /**
     * Read once when the instance is constructed, then handed to the SDK in initTokenListener.
     */
    public final String authSdkInfo = SdkConfig.getInstance().getAuthSdkKey();
    /**
     * Pixel offsets that a subclass may compute in createUiConfigBuilder and read later in
     * createRegisterXmlBuilder; they stay 0 if it doesn't.
     */
    public int phoneNumberOffset;
    public int loginButtonOffset;

    @Override
    public boolean isLoginRequired() {
        // Login pages open without a session.
        return false;
    }

    /**
     * These final overrides, together with initWindow, give every login page a full-screen window
     * with a transparent status bar and no title bar, and subclasses can't change that.
     */
    @Override
    public final int getTitleBarLayoutRes() {
        return 0;
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public final boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public final void initWindow() {
        WindowUtils.setFullScreen(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        WindowUtils.setLightStatusBar(getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 26 the orientation is left unset here, matching the SCREEN_ORIENTATION_BEHIND
        // choice in createUiConfigBuilder. Every other version is locked to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StatusBarHelper.setup(this, "");
        // The order matters: initTokenListener creates authHelper, which applyAuthUiConfig needs,
        // and the page configuration must be in place before getLoginToken starts the request.
        initTokenListener();
        applyAuthUiConfig();
        authHelper.getLoginToken(this, 2000);
        // Only UI events with code 700002 are logged; other codes are ignored.
        authHelper.setUIClickListener((code, context, obj) -> {
            if ("700002".equals(code)) {
                EventLogger.logEventWithId(50011002L);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener means SDK results that arrive after destruction no longer reach
        // this activity.
        if (authHelper != null) {
            authHelper.setAuthListener(null);
        }
    }

    @Override
    public final void finish() {
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
        super.finish();
    }

    public void closeLoginPage() {
        finish();
    }

    /**
     * Overrides must call super and adjust the returned builder. On API 26 the SDK page follows
     * the orientation of the activity behind it; otherwise it uses sensor portrait.
     */
    @CallSuper
    public AuthUIConfig.Builder createUiConfigBuilder() {
        int orientation;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        return new AuthUIConfig.Builder()
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setLightColor(true)
                //设置授权页手机号码字体大小
                .setNumberSize(20)
                //设置授权页手机号码字体颜色
                .setNumberColor(getResources().getColor(R.color.fb_black))
                //设置授权页登录按钮文字
                .setLogBtnText(getString(R.string.account_login_quick_login))
                .setLogBtnWidth(275)
                .setLogBtnHeight(50)
                .setLogBtnTextSize(17)
                .setLogBtnTextColor(getResources().getColor(R.color.white_default))
                .setLogBtnBackgroundPath("btn_blue_round")
                .setAppPrivacyOne("《隐私政策》", SdkConfig.getInstance().getPrivacyPolicyUrl())
                .setAppPrivacyTwo("《用户协议》", "https://depot.example/user-agreement/index.html")
                .setProtocolLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setPrivacyOffsetY_B(25)
               //协议前的文字
                .setPrivacyBefore(getString(R.string.account_login_privacy_link_prefix))
                .setAppPrivacyColor(getResources().getColor(R.color.fb_gray), getResources().getColor(R.color.fb_blue))
                //显示协议勾选框
                .setCheckboxHidden(false)
                //设置隐私栏协议checkBox宽
                .setCheckBoxWidth(30)
                //设置隐私栏协议checkBox高
                .setCheckBoxHeight(30)
               //设置勾选框选中时的图片
                .setCheckedImgPath("account_quick_login_checkbox_checked")
                //设置勾选框未选中时的图片
                .setUncheckedImgPath("account_quick_login_checkbox_normal")
                //运营商协议前的文字符
                .setVendorPrivacyPrefix("《")
                //运营商协议后的文字符
                .setVendorPrivacySuffix("》")
                //隐藏slogan
                .setSloganHidden(true)
                //隐藏导航栏
                .setNavHidden(true)
                //隐藏其他账号登陆按钮
                .setSwitchAccHidden(true)
                .setScreenOrientation(orientation)
                .setWebNavColor(getResources().getColor(R.color.white_default))
                .setWebNavTextColor(getResources().getColor(R.color.black_default))
                .setWebNavReturnImgPath("title_bar_back");
    }

    public abstract void onLoginFailed();

    public abstract void onTokenObtained(String token);

    public abstract AuthRegisterXmlConfig.Builder createRegisterXmlBuilder();

    /**
     * createUiConfigBuilder runs before createRegisterXmlBuilder, so offsets a subclass computes
     * in the first are set by the time the second builds its layout delegate; swapping the calls
     * would pass 0. Earlier custom registrations are removed first, so only this layout stays
     * registered.
     */
    public final void applyAuthUiConfig() {
        AuthUIConfig.Builder uiConfigBuilder = createUiConfigBuilder();
        authHelper.setAuthUIConfig(uiConfigBuilder.create());
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.addAuthRegisterXmlConfig(createRegisterXmlBuilder().build());
    }

    public final void initTokenListener() {
        TokenResultListener listener = new TokenResultListener() {

            @Override
            public void onTokenSuccess(String strResponse) {
                // An unparsable response leaves ret null and is ignored on this path. Code 600000
                // hands the token on, 600001 calls onFallbackRequested, and any other code does
                // nothing.
                TokenRet ret = null;
                try {
                    ret = TokenRet.fromJson(strResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ret != null) {
                    switch (ret.getCode()) {
                        case "600000":{
                            onTokenObtained(ret.getToken());
                            break;
                        }
                        case "600001": {
                            onFallbackRequested();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onTokenFailed(String strResponse) {

                // Only code 700000 just closes the page. An unparsable response or any other code
                // goes to onLoginFailed.
                TokenRet ret = null;
                try {
                    ret = TokenRet.fromJson(strResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (ret != null
                        && "700000".equals(ret.getCode())
                ) {
                    closeLoginPage();
                } else {
                    onLoginFailed();
                }
            }
        };

        // The key and this listener are both set on the helper before any token request is made.
        authHelper = PhoneNumberAuthHelper.getInstance(this, null);
        authHelper.setAuthSDKInfo(authSdkInfo);
        authHelper.setAuthListener(listener);
    }

    /**
     * Does nothing by default; subclasses override it to react to code 600001.
     */
    public void onFallbackRequested() {
    }
}
