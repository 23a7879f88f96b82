/*
 * Runs the first login screen, offering WeChat login, tourist login and a link to the quick-login
 * route; WeChat and tourist login require the privacy checkbox. WeChat authorisation results come
 * back as WechatAuthEvent on RxEventBus. An OK code is exchanged with the backend, which either
 * finishes login directly or, when it reports no success, sends the user to the WeChat bind route.
 * When the bind-suggestion screen announces itself, this screen stops handling auth events. Both
 * subscriptions and the progress dialog are released in onDestroy.
 */
package com.vallenix.android.module.zjaccount.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.accountcommon.Const;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.accountcommon.login.LoginUtils;
import com.vallenix.android.module.accountcommon.login.data.WxLoginBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import unnamed.AgreementPages;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Disposable;
import unnamed.EventTracker;
import unnamed.GroupBuyManager;
import io.reactivex.schedulers.Schedulers;
import unnamed.Router;
import unnamed.RxEventBus;
import unnamed.StringUtils;
import unnamed.SuggestBindWxShownEvent;
import unnamed.UserManager;
import unnamed.WechatAccountApis;
import unnamed.WechatAuthEvent;
import unnamed.WindowUtils;

@Route(value = {"/login/wechat", "/login/router"}, priority = 1)
public class WxFirstLoginActivity extends BaseActivity {

    @BindView
    public ImageView close;
    @BindView
    public LinearLayout touristArea;
    @BindView
    public TextView wechatLogin;
    @BindView
    public TextView otherLogin;
    @BindView
    public ImageView privacyCheckbox;
    @BindView
    public TextView userAgreementLink;
    @BindView
    public TextView privacyLink;

    // Optional text shown in a dialog when the screen opens; an empty value means no dialog.
    @RequestParam
    public String message = "";
    // Has an effect only in group-buy mode, because the close button is shown only when both this
    // and touristHidden are true.
    @RequestParam
    public boolean isCloseShow = true;

    public Disposable loginSubscription;
    public Disposable closeSubscription;

    // Read once when the instance is built, so a later change in group-buy mode does not update
    // this screen.
    public final boolean touristHidden = GroupBuyManager.getInstance().isGroupBuy();

    // Gates the tourist and WeChat buttons and starts false.
    public boolean privacyChecked;

    @Override
    public boolean isLoginRequired() {
        // The login screen itself opens without a session.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjaccount_login_wx_first_activity;
    }

    @Override
    public void onBackPressed() {
        // Calling super first closes the screen, then the login flow is told it was cancelled. The
        // close button routes through here, so both exits report the cancel.
        super.onBackPressed();
        LoginUtils.onLoginCanceled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.logEventWithId(60001000L);
        showMessageDialog();
        setupClickListeners();
        subscribeEvents();
    }

    public final void showMessageDialog() {
        // The dialog is cancelable and has no listener, so dismissing it has no further effect.
        if (!StringUtils.isEmpty(message)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.dialogManager(dialogManager);
            builder.message(message);
            builder.cancelable(true);
            builder.listener(null);
            builder.create().show();
        }
    }

    public final void setupClickListeners() {
        // The close button appears only when tourist login is hidden and the route allows it;
        // INVISIBLE keeps its layout space.
        close.setVisibility(touristHidden && isCloseShow ? View.VISIBLE : View.INVISIBLE);
        close.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        touristArea.setVisibility(touristHidden ? View.INVISIBLE : View.VISIBLE);
        touristArea.setOnClickListener(v -> {
            // Without the privacy tick, the click only shows a tip and is still reported to
            // analytics.
            if (!privacyChecked) {
                ToastUtils.showShort(R.string.account_login_privacy_uncheck_tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            EventTracker.logEventWithId(60001001L);
            LoginUtils.loginAsTourist(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        wechatLogin.setOnClickListener(v -> {
            if (!privacyChecked) {
                ToastUtils.showShort(R.string.account_login_privacy_uncheck_tip);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            EventTracker.logEventWithId(60001002L);
            LoginUtils.loginWithWeChat(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Switching to quick login does not require the privacy checkbox.
        otherLogin.setOnClickListener(v -> {
            EventTracker.logEventWithId(60001003L);
            Router.getInstance().navigate(WxFirstLoginActivity.this, "/login/quick");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        privacyCheckbox.setOnClickListener(v -> {
            privacyChecked = !privacyChecked;
            privacyCheckbox.setImageResource(privacyChecked ? R.drawable.checkbox_checked_new : R.drawable.checkbox_normal_new);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        userAgreementLink.setOnClickListener(v -> {
            // 用户协议
            AgreementPages.openUserAgreement(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        privacyLink.setOnClickListener(v -> {
            // 隐私保护
            AgreementPages.openPrivacyPolicy(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void subscribeEvents() {
        loginSubscription = RxEventBus.getInstance()
                .observe(WechatAuthEvent.class)
                .subscribe(event -> {
                    SendAuth.Resp resp = event.resp;
                    int errCode = resp.errCode;
                    // Only an OK result starts the backend login. Cancel and denial just dismiss
                    // the progress, and any other code is ignored.
                    if (errCode == BaseResp.ErrCode.ERR_OK) {
                        dialogManager.showProgress(getActivity(), "");
                        WechatAccountApis.getInstance().loginWithWechat(resp.code, Const.appConfigValue)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiObserverCommon<BaseRsp<WxLoginBean>>(getActivity()) {
                                    @Override
                                    public void onAfterResult() {
                                        getDialogManager().dismissProgress();
                                    }

                                    @Override
                                    public void onSuccess(BaseRsp<WxLoginBean> wxLoginBeanBaseRsp) {
                                        if (wxLoginBeanBaseRsp.getData() == null) {
                                            getDialogManager().dismissProgress();
                                            ToastUtils.showShort("授权登录失败");
                                        } else if (wxLoginBeanBaseRsp.getData().success) {
                                            User user = new User();
                                            user.setId(wxLoginBeanBaseRsp.getData().userId);
                                            UserManager.getInstance().saveUser(user.getPhone(), user);
                                            LoginUtils.finishLogin(WxFirstLoginActivity.this.getActivity(), false);
                                        } else {
                                            // When the backend reports no success, one-key login
                                            // is prepared through accelerateOneKeyLogin and the
                                            // user is sent to the bind route.
                                            getDialogManager().dismissProgress();
                                            LoginUtils.accelerateOneKeyLogin(WxFirstLoginActivity.this.getActivity());
                                            Router.getInstance().navigate(WxFirstLoginActivity.this.getActivity(), "/login/wechat/bind");
                                        }
                                    }
                                });
                    } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        // 用户取消
                        getDialogManager().dismissProgress();
                    } else if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                        // 用户拒绝授权
                        getDialogManager().dismissProgress();
                    }

                });
        // Once SuggestBindWxActivity announces itself, the login subscription is disposed and
        // never re-created while this instance lives. Later WeChat results are then handled only
        // by that screen.
        closeSubscription = RxEventBus.getInstance()
                .observe(SuggestBindWxShownEvent.class)
                .subscribe(event -> {
                    if (loginSubscription != null && !loginSubscription.isDisposed()) {
                        loginSubscription.dispose();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops bus callbacks from reaching this destroyed activity. The progress
        // dialog is dismissed in case a login was still pending.
        if (loginSubscription != null && !loginSubscription.isDisposed()) {
            loginSubscription.dispose();
        }
        if (closeSubscription != null && !closeSubscription.isDisposed()) {
            closeSubscription.dispose();
        }
        getDialogManager().dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the checkbox from the field, so the image matches the state whenever the screen
        // returns to the foreground.
        privacyCheckbox.setImageResource(privacyChecked ? R.drawable.checkbox_checked_new : R.drawable.checkbox_normal_new);
    }

    @Override
    public boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    public void setupStatusBar() {
        // Lays the window out edge to edge with a light status bar style and colour 0, which as an
        // ARGB int is fully transparent.
        WindowUtils.enableEdgeToEdge(getWindow());
        WindowUtils.setLightStatusBar(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
    }
}
