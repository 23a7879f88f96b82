/*
 * Customizes a phone-number auth screen built on the gatewayauth SDK and turns the token it yields
 * into an app login. createUiConfigBuilder sizes the number field and login button from the screen
 * height and stores both offsets in inherited fields. createRegisterXmlBuilder hands those same
 * offsets to a QuickLoginViewDelegate, which inflates the custom layout and wires its buttons.
 * onTokenObtained sends the token to the backend and saves the returned user on success. Every
 * failure path goes through onLoginFailed, which opens VerifyLoginPage and closes this screen.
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

import unnamed.AgreementPages;
import androidx.constraintlayout.widget.ConstraintSet;
import unnamed.EmptyChecker;
import unnamed.EventTracker;
import unnamed.DensityUtils;
import unnamed.GroupBuyManager;
import unnamed.LifecycleObserver;
import unnamed.OnLifecycleEvent;
import unnamed.QuickLoginApis;
import unnamed.UserManager;
import unnamed.VerifyLoginPage;
import unnamed.ViewBinder;

@Route({"/login/quick"})
public class QuickLoginActivity extends BaseAuthActivity {

    @Override
    public AuthUIConfig.Builder createUiConfigBuilder() {
        AuthUIConfig.Builder builder = super.createUiConfigBuilder();
        // Reads the real display size in pixels. Both offsets are fractions of its height measured
        // from the bottom edge: a 2000 px tall display gives 1200 px for the number field and 780
        // px for the login button.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The pixel values are kept in the inherited fields because createRegisterXmlBuilder
        // passes them to the view delegate, which uses them as ConstraintSet margins in pixels.
        // Only the SDK builder below gets them converted with DensityUtils.toDp.
        phoneNumberOffset = (int) (displayMetrics.heightPixels * 0.6f);
        loginButtonOffset = (int) (displayMetrics.heightPixels * 0.390f);
        builder.setNumberSize(20)
                .setNumFieldOffsetY_B(DensityUtils.toDp(phoneNumberOffset))
                .setLogBtnOffsetY_B(DensityUtils.toDp(loginButtonOffset));
        return builder;
    }

    @Override
    public AuthRegisterXmlConfig.Builder createRegisterXmlBuilder() {
        // Reads phoneNumberOffset and loginButtonOffset as they stand, so the delegate gets the
        // computed values only if createUiConfigBuilder has already run on this instance.
        return new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.zjaccount_login_quick_activity,
                        new QuickLoginViewDelegate(this, phoneNumberOffset, loginButtonOffset));
    }

    @Override
    public void onFallbackRequested() {
        // Keeps the base fallback behavior and only adds an analytics event after it.
        super.onFallbackRequested();
        EventTracker.logEventWithId(60001101L);
    }

    @Override
    public void onTokenObtained(String token) {
        // The event is logged before the empty check, so it counts every token callback, including
        // empty ones.
        EventTracker.logEventWithId(60001103L);
        // An empty or null token never reaches the backend; it goes straight to the fallback page.
        if (TextUtils.isEmpty(token)) {
            onLoginFailed();
            return;
        }

        ApiObserverNew observer = new ApiObserverNew<BaseRsp<User>>() {
            @Override
            public void onError(Throwable e) {
                onLoginFailed();
            }

            @Override
            public void onSuccess(BaseRsp<User> rsp) {
                // A response with no usable user payload is treated the same as a network error.
                if (EmptyChecker.isEmptyObject(rsp.getData())) {
                    onLoginFailed();
                    return;
                }

                User user = rsp.getData();
                // Stores the user under its phone number and then marks that phone as current, so
                // later lookups by the current phone find this record.
                UserManager.getInstance().saveUser(user.getPhone(), user);
                UserManager.getInstance().setCurrentPhone(user.getPhone());
                // Passes true only when the returned status is exactly 1; any other status
                // finishes login with false.
                LoginUtils.finishLogin(QuickLoginActivity.this.getActivity(), user.getStatus() == 1);
            }
        };
        // In group-buy mode the token is sent with the current group id through the group-buy
        // endpoint. Both calls share one observer, so success and failure handling are identical.
        if (GroupBuyManager.getInstance().isGroupBuy()) {
            QuickLoginApis.getInstance().loginWithGroupBuy("", "", token, GroupBuyManager.getInstance().getGroupId()).subscribe(observer);
        } else {
            QuickLoginApis.getInstance().login("", "", token).subscribe(observer);
        }
    }

    @Override
    public void onLoginFailed() {
        // Opens the alternative login page before finishing, so the user is not left without a
        // login screen.
        VerifyLoginPage.open(getActivity());
        finish();
    }

    // Supplies the custom views for the SDK page. It keeps the activity only through a weak
    // reference and watches the activity's lifecycle so it can unregister itself on destroy. Each
    // click handler re-reads the reference and skips the activity work if it has been cleared.
    public static class QuickLoginViewDelegate extends AbstractPnsViewDelegate implements LifecycleObserver {


        public final WeakReference<FbActivity> activityRef;
        public final int phoneNumberOffsetY;
        public final int quickLoginOffsetY;
        /**
         * Privacy tick state, false until first tapped; in this class it only drives the checkbox
         * image.
         */
        public boolean checked;

        public QuickLoginViewDelegate(FbActivity activity, int phoneNumberOffsetY, int quickLoginOffsetY) {
            super();
            this.phoneNumberOffsetY = phoneNumberOffsetY;
            this.quickLoginOffsetY = quickLoginOffsetY;
            activityRef = new WeakReference<>(activity);
            // This registration is paired with the removal in onDestroy below.
            activity.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if (activityRef != null) {
                if (activityRef.get() != null) {
                    activityRef.get().getLifecycle().removeObserver(this);
                }
                // Once the reference is cleared, any click that arrives after destroy finds a null
                // activity and does nothing beyond analytics.
                activityRef.clear();

            }
        }

        @Override
        public void onViewCreated(View view) {
            ViewBinder helper = new ViewBinder(view);
            helper.setOnClickListener(R.id.back, v -> {
                FbActivity activity = activityRef == null ? null : activityRef.get();
                if (activity != null) {
                    activity.finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // INVISIBLE rather than GONE keeps the tourist area's space in the layout, so
            // group-buy mode hides it without moving its neighbours.
            helper.setVisibility(R.id.tourist_area, GroupBuyManager.getInstance().isGroupBuy() ? View.INVISIBLE : View.VISIBLE);
            helper.setOnClickListener(R.id.tourist_area, v -> {
                FbActivity activity = activityRef == null ? null : activityRef.get();
                if (activity != null) {
                    EventTracker.logEventWithId(60001102L);
                    LoginUtils.loginAsTourist(activity);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            helper.setOnClickListener(R.id.verify_login, v -> {
                FbActivity activity = activityRef == null ? null : activityRef.get();
                if (activity != null) {
                    EventTracker.logEventWithId(60001104L);
                    VerifyLoginPage.open(activity);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Applies the stored state, so a re-created view shows the same tick as before.
            helper.setImageResource(R.id.privacy_checkbox, checked ? R.drawable.checkbox_checked_new : R.drawable.checkbox_normal_new);
            helper.setOnClickListener(R.id.privacy_checkbox, v -> {
                checked = !checked;
                ((ImageView) v).setImageResource(checked ? R.drawable.checkbox_checked_new : R.drawable.checkbox_normal_new);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            helper.setOnClickListener(R.id.user_agreement_link, v -> {
                // 用户协议
                AgreementPages.openUserAgreement(v.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            helper.setOnClickListener(R.id.privacy_link, v -> {
                // 隐私保护
                AgreementPages.openPrivacyPolicy(v.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // The agreement row is always hidden on this page, even though its links are wired
            // above.
            helper.setVisibility(R.id.agreement_area, View.INVISIBLE);
            // Copies the container's current constraints, then re-pins the bottoms of the number
            // text and the login button to the parent bottom using the pixel offsets from
            // createUiConfigBuilder. applyTo writes the result back to the layout.
            ConstraintLayout rootView = (ConstraintLayout) findViewById(R.id.login_container);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootView);
            constraintSet.connect(R.id.phone_number, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, phoneNumberOffsetY);
            constraintSet.connect(R.id.quick_login, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, quickLoginOffsetY);
            constraintSet.applyTo(rootView);
        }
    }
}
