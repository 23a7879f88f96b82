/*
 * Shows whether a WeChat account is linked and lets the user link or unlink it. onCreate calls
 * initData, which creates the view model, starts the user-info load and hides the views. It then
 * calls initListeners, which observes three LiveData streams (user info, unlink result and link
 * result) and an event-bus stream of WeChat auth replies. Each stream shows the shared progress
 * dialog on Start and dismisses it on Error or Success, and the user-info and unlink streams also
 * redraw the views. The bind label text, "去绑定" or "解除绑定", is the state that onClick reads to
 * choose between linking and unlinking.
 */
package com.vallenix.android.module.accountcommon.login;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.accountcommon.login.data.WXUsrInfoBean;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import unnamed.WxAuthEvent;
import androidx.lifecycle.Observer;
import unnamed.Resource;
import unnamed.RxEventBus;
import unnamed.CancelHandle;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import unnamed.AccountEventUtils;
import unnamed.EventLogger;

@Route({"/zj/wxmanager"})
public class WxManagerActivity extends BaseActivity implements View.OnClickListener {
    // Circle-crop options for the avatar, built in initData before any Success can arrive.
    public RequestOptions imageOptions;
    @BindView
    public View vieClose;
    // Subscription to WeChat auth events, kept so onDestroy can dispose it.
    public CancelHandle disposable;
    @BindView
    public ImageView viewAvator;
    @BindView
    public TextView viewBind;
    @BindView
    public TextView viewNickName;
    @BindView
    public ViewGroup viewRoot;
    public WxManagerViewModel viewModel;
    // Built on first use in showUnbindPopup and reused after that; onDestroy dismisses it if it is
    // showing.
    public PopupWindow unbindPopup;

    public final void initData() {
        // The view model is created here, and initListeners dereferences it, so this method must
        // run first.
        this.viewModel = new ViewModelProvider(this).get(WxManagerViewModel.class);
        this.viewModel.loadWxUserInfo();
        // The three views stay hidden until the first user-info Success; after an Error they
        // remain hidden.
        this.viewAvator.setVisibility(View.GONE);
        this.viewNickName.setVisibility(View.GONE);
        this.viewBind.setVisibility(View.GONE);
        this.imageOptions = RequestOptions.bitmapTransform(new CircleCrop());
    }

    public final void initListeners() {
        this.vieClose.setOnClickListener(this);
        this.viewBind.setOnClickListener(this);
        this.viewModel.wxUserInfo.observe(this, new Observer<Resource<WXUsrInfoBean>>() {
            @Override
            public void onChanged(Resource<WXUsrInfoBean> resource) {
                Status status = resource.status;
                if (status == Status.Start) {
                    getDialogManager().show(WxManagerActivity.this, "");
                } else if (status == Status.Error) {
                    getDialogManager().dismiss();
                } else if (status == Status.Success) {
                    getDialogManager().dismiss();
                    // Null data means no account is linked. The screen then shows the default
                    // WeChat icon, a bold placeholder name and the "去绑定" label.
                    if (resource.data == null) {
                        viewAvator.setVisibility(View.VISIBLE);
                        viewNickName.setVisibility(View.VISIBLE);
                        viewBind.setVisibility(View.VISIBLE);
                        viewBind.setText("去绑定");
                        viewNickName.setText("暂未绑定");
                        viewNickName.setTypeface(Typeface.defaultFromStyle(1));
                        viewAvator.setImageResource(R.drawable.account_icon_wx);
                        return;
                    }
                    getActivity();
                    // When linked, the avatar loads through Glide with the circle crop, the label
                    // becomes "解除绑定" and the name uses the normal style.
                    Glide.with(WxManagerActivity.this).load(resource.data.headImgUrl).apply(imageOptions).into(viewAvator);
                    viewAvator.setVisibility(View.VISIBLE);
                    viewNickName.setVisibility(View.VISIBLE);
                    viewBind.setVisibility(View.VISIBLE);
                    viewBind.setText("解除绑定");
                    viewNickName.setText(resource.data.nickName);
                    viewNickName.setTypeface(Typeface.defaultFromStyle(0));
                }
            }
        });
        // Success on this stream means the unlink went through. The views are reset to the same
        // unlinked state as the null-data case, which also switches onClick back to the link
        // branch.
        this.viewModel.wxBindStatus.observe(this, new Observer<Resource<JsonElement>>() {
            @Override
            public void onChanged(Resource<JsonElement> resource) {
                Status status = resource.status;
                if (status == Status.Start) {
                    getDialogManager().show(WxManagerActivity.this, "");
                } else if (status == Status.Error) {
                    getDialogManager().dismiss();
                } else if (status == Status.Success) {
                    getDialogManager().dismiss();
                    viewAvator.setVisibility(View.VISIBLE);
                    viewNickName.setVisibility(View.VISIBLE);
                    viewBind.setVisibility(View.VISIBLE);
                    viewBind.setText("去绑定");
                    viewNickName.setText("暂未绑定");
                    viewNickName.setTypeface(Typeface.defaultFromStyle(1));
                    viewAvator.setImageResource(R.drawable.account_icon_wx);
                    ToastUtils.showShort("解绑成功");
                }
            }
        });
        this.viewModel.wxLoginResult.observe(this, new Observer<Resource<JsonElement>>() {
            @Override
            public void onChanged(Resource<JsonElement> resource) {
                Status status = resource.status;
                if (status == Status.Start) {
                    getDialogManager().show(WxManagerActivity.this, "");
                } else if (status == Status.Error) {
                    getDialogManager().dismiss();
                } else if (status == Status.Success) {
                    // This branch does not dismiss the dialog. It reloads user info, whose
                    // observer dismisses the dialog on Error or Success and redraws the linked
                    // account.
                    viewModel.loadWxUserInfo();
                    ToastUtils.showShort("绑定成功");
                    AccountEventUtils.notifyEvent(1003);
                }
            }
        });
        this.disposable = RxEventBus.getInstance().observe(WxAuthEvent.class).subscribe(event -> {
            SendAuth.Resp resp = event.resp;
            int errCode = resp.errCode;
            // WeChat auth result: 0 authorized, -4 denied, -2 cancelled
            if (errCode == 0) {
                // A code of 0 passes the returned auth code to loginByWxCode, whose result arrives
                // on wxLoginResult. Codes other than 0, -4 and -2 cause no action.
                viewModel.loginByWxCode(resp.code);
            } else if (errCode == -4) {
                getDialogManager().dismiss();
            } else if (errCode == -2) {
                getDialogManager().dismiss();
            }
        });
    }

    // The popup fills the screen and takes focus. With a background set and outside touch enabled,
    // a tap outside closes it, and Gravity value 48 anchors it to the top of viewRoot. The
    // isShowing check stops a second tap from showing it twice.
    public final void showUnbindPopup() {
        if (this.unbindPopup == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.account_wx_unbind_pop, this.viewRoot, false);
            this.unbindPopup = new PopupWindow(inflate, -1, -1, true);
            this.unbindPopup.setBackgroundDrawable(new BitmapDrawable());
            this.unbindPopup.setOutsideTouchable(true);
            inflate.findViewById(R.id.viewCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    unbindPopup.dismiss();
                    EventLogger.logEventWithId(60050354L);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            inflate.findViewById(R.id.viewConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Confirming starts the request whose Success the wxBindStatus observer treats
                    // as an unlink.
                    viewModel.loadWxBindStatus();
                    unbindPopup.dismiss();
                    EventLogger.logEventWithId(60050355L);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (!this.unbindPopup.isShowing()) {
            this.unbindPopup.showAtLocation(this.viewRoot, 48, 0, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_wxmanager_activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only vieClose and viewBind are registered with this listener. The second test checks
        // viewBind's own id, so any click other than close goes to the bind branch.
        if (view.getId() == R.id.close) {
            finish();
        } else if (this.viewBind.getId() == R.id.viewBind) {
            // The label text records the link state, so it must match the strings the observers
            // set, character for character.
            if (this.viewBind.getText().equals("去绑定")) {
                LoginUtils.loginWithWeChat(this);
                EventLogger.logEventWithId(60050351L);
            } else {
                showUnbindPopup();
                EventLogger.logEventWithId(60050353L);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The open event is logged first; initData must then run before initListeners, which uses
        // the view model it creates.
        super.onCreate(bundle);
        EventLogger.logEventWithId(60050350L);
        initData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops auth events from reaching this destroyed activity, and the popup is
        // dismissed so its window does not outlive the activity.
        CancelHandle disposable2 = this.disposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            this.disposable.dispose();
        }
        PopupWindow popupWindow = this.unbindPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.unbindPopup.dismiss();
        }
    }
}
