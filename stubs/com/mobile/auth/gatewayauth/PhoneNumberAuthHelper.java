/*
 * Stand-in for the Alibaba phone-number auth SDK (com.mobile.auth.gatewayauth): one-key login
 * through the mobile operator's gateway. No operator gateway is reached here, so the environment
 * check fails and every token request answers "600008" (no mobile network), which sends callers
 * to their other ways of signing in.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    /** The SDK's code for "the mobile network is not available". */
    private static final String CODE_NO_MOBILE_NETWORK = "600008";

    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private AuthRegisterXmlConfig registerXmlConfig;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            instance.authListener = listener;
        }
        return instance;
    }

    public void setAuthSDKInfo(String sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.registerXmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.registerXmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
    }

    /** Whether one-key login can work on this device: never, without an operator gateway. */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void accelerateLoginPage(int timeoutMillis, PreLoginResultListener listener) {
        handler.post(() -> listener.onTokenFailed("", failure().toJsonString()));
    }

    /** Asks for a login token; the answer (a failure here) reaches the auth listener. */
    public void getLoginToken(Context context, int timeoutMillis) {
        handler.post(() -> {
            TokenResultListener listener = authListener;
            if (listener != null) {
                listener.onTokenFailed(failure().toJsonString());
            }
        });
    }

    public void quitLoginPage() {
    }

    private static TokenRet failure() {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_NO_MOBILE_NETWORK);
        ret.setMsg("mobile network not available");
        return ret;
    }
}
