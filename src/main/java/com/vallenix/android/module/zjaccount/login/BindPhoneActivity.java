/*
 * Sends the gateway SDK's token to PhoneBindApi and, when a user comes back, saves it as the
 * current user, starts a background sync and finishes login. createUiConfigBuilder enlarges the
 * number and places the number and bind button by screen height. BindPhoneViewDelegate applies the
 * same offsets to the custom layout. When a group buy is active, the group ID is sent with the
 * token. Every failure goes through onLoginFailed, which dismisses loading, navigates with
 * RouteNavigator and finishes.
 */
package com.vallenix.android.module.zjaccount.login;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.accountcommon.login.LoginUtils;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.Route;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

import androidx.constraintlayout.widget.ConstraintSet;
import unnamed.EmptyChecker;
import unnamed.LifecycleObserver;
import unnamed.OnLifecycleEvent;
import unnamed.UserDataSync;
import unnamed.GroupBuyManager;
import unnamed.RouteNavigator;
import unnamed.UserManager;
import unnamed.DensityUtils;
import unnamed.ViewBinder;
import unnamed.AgreementNavigator;
import unnamed.PhoneBindApi;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;

@Route("/login/wechat/bind")
public class BindPhoneActivity extends BaseAuthActivity {

    /**
     * Called from applyAuthUiConfig after createUiConfigBuilder, so the offsets passed here are
     * the ones already computed from the screen height.
     */
    @Override
    public AuthRegisterXmlConfig.Builder createRegisterXmlBuilder() {
       return new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.account_bind_phone_activity,  new BindPhoneViewDelegate(this,
                                                                                            phoneNumberOffset,
                                                                                            loginButtonOffset));
    }

    @Override
    public void onTokenObtained(String token) {
        // A null or empty token is treated as a failure and no request is sent.
        if (TextUtils.isEmpty(token)) {
            onLoginFailed();
            return;
        }

        ApiObserverNew<BaseRsp<User>> observer = new ApiObserverNew<BaseRsp<User>>() {
            @Override
            public void onFailed(Throwable e) {
                EventLogger.logEventWithId(50011003L, "result", "服务端失败");
                onLoginFailed();
            }

            @Override
            public void onSuccess(BaseRsp<User> rsp) {
                // A response without user data also counts as a failure.
                if (EmptyChecker.isEmptyObject(rsp.getData())) {
                    onLoginFailed();
                } else {
                    User user = rsp.getData();
                    // Status 1 selects the new-user result text and is also passed to finishLogin
                    // as true.
                    EventLogger.logEventWithId(50011003L, "result",
                            1 == user.getStatus() ? "新用户成功" : "老用户成功");
                    // The user is stored under its phone number and made current before
                    // finishLogin runs.
                    UserManager.getInstance().saveUser(user.getPhone(), user);
                    UserManager.getInstance().setCurrentPhone(user.getPhone());
                    // The sync runs on the io scheduler with both results and errors ignored, so
                    // it can't hold up or fail the login.
                    UserDataSync.getInstance().getSyncService()
                        .subscribeOn(Schedulers.io()).subscribe(ignored -> {}, error -> {});
                    BindPhoneActivity.this.dismissLoading();
                    LoginUtils.finishLogin(BindPhoneActivity.this, user.getStatus() == 1);
                }
            }
        };
        if (GroupBuyManager.getInstance().isInGroupBuy()) {
            PhoneBindApi.getInstance().bindPhoneWithGroup("", "", token,
                GroupBuyManager.getInstance().getGroupId()).subscribe(observer);
        } else {
            PhoneBindApi.getInstance().bindPhone("", "", token).subscribe(observer);
        }
    }

    @Override
    public void onLoginFailed() {
        dismissLoading();
        RouteNavigator.navigateTo(this, 1);
        finish();
    }

    @Override
    public AuthUIConfig.Builder createUiConfigBuilder() {

        // Offsets are computed here and stored in the base fields for createRegisterXmlBuilder. On
        // a screen 2000 px tall, phoneNumberOffset is 1400 px and loginButtonOffset is 800 px. The
        // SDK receives them converted to dp, while the delegate gets the raw pixels.
        AuthUIConfig.Builder builder = super.createUiConfigBuilder();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float screenHeight = dm.heightPixels;
        phoneNumberOffset = (int) (0.7F * screenHeight);
        loginButtonOffset = (int) (screenHeight * 0.4F);
        builder.setNumberSize(30)
        .setNumFieldOffsetY_B(DensityUtils.pxToDp(phoneNumberOffset))
        .setLogBtnOffsetY_B(DensityUtils.pxToDp(loginButtonOffset))
        .setLogBtnText("绑定该号码");
        return builder;
    }


    /**
     * Lays out the bind page's custom XML and wires its checkbox and links. It holds the activity
     * only weakly and registers as a lifecycle observer so it can detach when the activity is
     * destroyed.
     */
    public static class BindPhoneViewDelegate extends  AbstractPnsViewDelegate implements LifecycleObserver {
        public WeakReference<FbActivity> activityRef;
        public int viewPhoneOffset;
        public int bindPhoneOffset;
        /**
         * Starts false and changes only when the checkbox is clicked, which also swaps its image.
         */
        public boolean privacyChecked;

        public BindPhoneViewDelegate(FbActivity activity, int viewPhoneOffset, int bindPhoneOffset) {
            this.viewPhoneOffset = viewPhoneOffset;
            this.bindPhoneOffset = bindPhoneOffset;
            this.activityRef = new WeakReference<>(activity);
            activity.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Removes itself from the activity's lifecycle if the activity is still reachable,
            // then clears the reference so later clicks find null.
            if (activityRef != null) {
                if (activityRef.get() != null) {
                    activityRef.get().getLifecycle().removeObserver(this);
                }
                activityRef.clear();
            }
        }

        @Override
        public void onViewCreated(View view) {

            // The current constraints are cloned first, so only the two bottom margins change. The
            // offsets stay in raw pixels because ConstraintSet margins are in px.
            ConstraintLayout container = (ConstraintLayout) findViewById(R.id.login_container);
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            set.connect(R.id.viewPhone, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                        viewPhoneOffset);
            set.connect(R.id.bindPhone, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                    bindPhoneOffset);
            set.applyTo(container);
            ViewBinder binder = new ViewBinder(view);
            // The initial image follows privacyChecked, so a recreated view matches the last
            // toggle.
            binder.setImageResource(R.id.privacy_checkbox,
                    privacyChecked ? R.drawable.checkbox_checked_new : R.drawable.checkbox_normal_new);
            binder.setOnClickListener(R.id.privacy_checkbox, (view1) -> {
                privacyChecked = !privacyChecked;
                ((ImageView) view1).setImageResource(privacyChecked ?
                                                     R.drawable.checkbox_checked_new :
                                                     R.drawable.checkbox_normal_new);
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
            binder.setOnClickListener(R.id.user_agreement_link, (view12) -> {
                AgreementNavigator.openUserAgreement(view12.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view12);
            });
            binder.setOnClickListener(R.id.privacy_link, (view13) -> {
                AgreementNavigator.openPrivacyPolicy(view13.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view13);
            });
            binder.setOnClickListener(R.id.bindOtherPhone, (view14) -> {
                EventLogger.logEventWithId(60000310L);
                // The activity may already be gone, in which case the click only logs the event.
                FbActivity activity = activityRef == null ? null : activityRef.get();
                if (activity != null) {
                    RouteNavigator.navigateTo(activity, 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view14);
            });
            //隐藏勾选框区域
            binder.setVisibility(R.id.agreement_area, View.INVISIBLE);
        }
    }
}
