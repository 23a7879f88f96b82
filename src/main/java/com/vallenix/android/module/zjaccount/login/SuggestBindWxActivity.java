/*
 * Shows a post-login prompt to bind a WeChat account, with a skip button that unlocks after a
 * three-second countdown. On creation it announces itself on RxEventBus, and WxFirstLoginActivity
 * reacts by dropping its own WeChat-auth subscription. The auth result produced by the bind button
 * is therefore handled here. A successful auth code is sent to the bind API. Both a successful
 * bind and a skip end in LoginUtils.notifyLoginFinished with the isNew flag from the route.
 */
package com.vallenix.android.module.zjaccount.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.accountcommon.Const;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.accountcommon.login.LoginUtils;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Disposable;
import unnamed.EventTracker;
import io.reactivex.schedulers.Schedulers;
import unnamed.RxEventBus;
import unnamed.SpCache;
import unnamed.SuggestBindWxShownEvent;
import unnamed.WechatAccountApis;
import unnamed.WechatAuthEvent;

@Route({"/login/wechat/suggest/bind"})
public class SuggestBindWxActivity extends BaseActivity {

    @BindView
    public TextView skip;
    @BindView
    public TextView bindWechat;

    @RequestParam
    public boolean isNew = false;

    // Subscription to WechatAuthEvent; it is disposed in onDestroy.
    public Disposable busSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.zjaccount_login_suggest_bind_wechat_activity;
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so it cannot close the screen directly. It only replays a click
        // on skip, which does nothing until the countdown's onFinish attaches skip's listener.
        if (skip != null) {
            if (skip.isEnabled()) {
                skip.performClick();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxEventBus.getInstance().post(new SuggestBindWxShownEvent());
        // Records when the prompt was last shown, in milliseconds since the epoch.
        SpCache.putLong("module.account", "last_suggest_bind_wx_time", System.currentTimeMillis());
        EventTracker.logEventWithId(60001300L);

        bindWechat.setOnClickListener(v -> {
            EventTracker.logEventWithId(60001302L);
            // The progress dialog stays up until the auth event arrives below and its outcome
            // dismisses it.
            dialogManager.showProgress(getActivity(), "");
            LoginUtils.loginWithWeChat(getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Skip stays unclickable for the 3000 ms countdown, which ticks every 1000 ms.
        skip.setClickable(false);
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                // Rounds the remaining time to whole seconds and zero-pads it. For example, 1999
                // ms rounds to 2 and shows as "02". A single leading 0 is enough because the count
                // never exceeds 3.
                int second = Math.round(l / 1000f);
                skip.setText(String.format("0%s 跳过", second));
            }

            @Override
            public void onFinish() {
                skip.setText("跳过");
                skip.setClickable(true);
                skip.setOnClickListener(v -> {
                    EventTracker.logEventWithId(60001301L);
                    LoginUtils.notifyLoginFinished(isNew, SuggestBindWxActivity.this.getActivity());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }.start();

        busSubscription = RxEventBus.getInstance().observe(WechatAuthEvent.class).subscribe(event -> {
            SendAuth.Resp resp = event.resp;
            // Only ERR_OK carries a usable auth code. Any other code reports failure and dismisses
            // the progress started by the bind button.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The network call runs on the IO scheduler and its result is delivered on the
                // main thread, where the dialog and toast calls happen.
                WechatAccountApis.getInstance().bindWechat(resp.code, Const.appConfigValue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(getActivity()) {

                            @Override
                            public void onError(Throwable e) {
                                dialogManager.dismissProgress();
                                ToastUtils.showShort("绑定失败");
                            }

                            @Override
                            public void onSuccess(BaseRsp<JsonElement> baseRsp) {
                                dialogManager.dismissProgress();
                                ToastUtils.showShort("绑定成功");
                                // Login completes only after a successful bind; a failed bind
                                // leaves the user on this screen to retry or skip.
                                LoginUtils.notifyLoginFinished(isNew, SuggestBindWxActivity.this.getActivity());
                            }
                        });
            } else {
                ToastUtils.showShort("绑定失败");
                dialogManager.dismissProgress();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (busSubscription != null && !busSubscription.isDisposed()) {
            busSubscription.dispose();
        }
    }
}
