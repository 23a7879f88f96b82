/*
 * Drives a full-screen popup that leads the user to a WeChat service account and follows up after
 * they act on it. showPopup records the source, position and material, builds the window once,
 * picks a mode and fills in the texts. The confirm button then acts on whatever mode is current:
 * it sends a subscribe-message request, copies the exchange code and opens WeChat, or opens the
 * assistant entrance. onCardSent moves the popup to mode 2 and rewrites its texts.
 * observeSubscribeResult listens on the event bus and passes one subscribe result to its callback
 * after requestSubscribe has set waitingSubscribe, and destroy disposes that listener when the
 * observed lifecycle is destroyed.
 */
package com.vallenix.android.module.zhaojiao.video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.zhaojiao.video.data.MaterialInfoBean;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.Callback2;
import unnamed.CancelHandle;
import unnamed.ClipboardUtil;
import unnamed.EventConsumer;
import unnamed.EventLogger;
import unnamed.LifecycleObserver;
import unnamed.OnLifecycleEvent;
import unnamed.RxEventBus;
import unnamed.UpdateEvent;
import unnamed.WxApiProvider;
import unnamed.WxConfig;
import unnamed.WxSubscribeEvent;

public class WxServeAct implements LifecycleObserver {

    /**
     * Copied from the bean in showPopup. It is both the code copied to the clipboard and the code
     * shown in the popup text.
     */
    public String exchangeCode;
    public int mode; // 0为默认模式,1成功打开模式，2无限卡片模式，3辅导员进群模式
    public int sourceType; // 0直播间，1课程，2今日解析
    public int positionType; // 0 直播间跑马灯，1 直播间侧边栏，2 课程跑马灯
    /**
     * Set to true by requestSubscribe and cleared by the event listener after it handles a result.
     * Events that arrive while it is false only dismiss the progress dialog.
     */
    public boolean waitingSubscribe;
    /**
     * Created by observeSubscribeResult and disposed in destroy.
     */
    public CancelHandle subscription;

    /**
     * Built on the first showPopup and reused after that. The four TextViews below are looked up
     * at that same moment, so they stay null until the popup has been built once.
     */
    public PopupWindow popupWindow;
    public TextView titleView;
    public TextView contentView;
    public TextView labelView;
    public TextView confirmView;

    public MaterialInfoBean material;

    /**
     * Runs because observeSubscribeResult registers this object on the activity's lifecycle. It
     * stops the bus listener from running once the activity is gone.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    /**
     * Starts the same activity class with CLEAR_TOP and SINGLE_TOP. An existing instance in the
     * task is brought to the front and the activities above it are closed, and tab=zjvideo is
     * passed along in the intent.
     */
    public final void relaunchActivity(FbActivity activity) {
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab", "zjvideo");
        activity.startActivity(intent);
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Opens WeChat at its launcher screen through an explicit component. Both a missing app and
     * any exception thrown on the way show the same failure toast.
     */
    public final void openWeChatApp(Activity activity) {
        try {
            IWXAPI api = WxApiProvider.getApi();
            if (api.isWXAppInstalled()) {
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK,
                // added above, is required.
                activity.getApplication().startActivity(intent);
            }else{
                ToastUtils.showShort("无法跳转到微信");
            }
        }catch (Exception e){
            ToastUtils.showShort("无法跳转到微信");
        }
    }

    /**
     * Creates and registers a fresh IWXAPI on every call, then sends a one-time subscribe-message
     * request built from the material's scene, template id and reserved value.
     */
    public final void requestSubscribe(FbActivity activity, MaterialInfoBean info) {
        // The flag is set before the request goes out, so the bus listener accepts the reply even
        // if it arrives quickly.
        waitingSubscribe = true;
        IWXAPI api =
                WXAPIFactory.createWXAPI(activity.getApplicationContext(), WxConfig.getInstance().getAppId(), true);
        api.registerApp(WxConfig.getInstance().getAppId());
        final SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = info.scene;
        req.templateID = info.wechatTemplateId;
        req.reserved = info.reserved;
        api.sendReq(req);
    }

    /**
     * With a null callback nothing happens: no listener is subscribed and no lifecycle observer is
     * added.
     */
    public void observeSubscribeResult(FbActivity activity, Callback2<UpdateEvent> callback2) {
        if (callback2 != null) {
            activity.getLifecycle().addObserver(this);
            subscription = RxEventBus.getInstance().observe(WxSubscribeEvent.class).subscribe(new EventConsumer<WxSubscribeEvent>() {
                @Override
                public void accept(WxSubscribeEvent event) throws Exception {
                    // The progress dialog is dismissed for every event, before the waiting check.
                    activity.getDialogManager().dismissProgress();
                    if (!waitingSubscribe) {
                        return;
                    }
                    // The activity is relaunched before the action is checked, so this also
                    // happens when the user cancels.
                    relaunchActivity(activity);
                    waitingSubscribe = false;

                    SubscribeMessage.Resp resp = event.resp;
                    // Only a cancel skips the callback. For example, an action of confirm produces
                    // an UpdateEvent holding the openId, scene and reserved value.
                    if (!"cancel".equals(resp.action)) {
                        UpdateEvent item = new UpdateEvent();
                        item.first = resp.openId;
                        // scene and reserved come from the material stored by showPopup, not from
                        // the info that was passed to requestSubscribe.
                        item.second = material.scene;
                        item.third = material.reserved;
                        callback2.accept(item);
                    }
                }
            });
        }
    }

    /**
     * A null bean shows an error toast and leaves every field and the popup unchanged. Otherwise
     * it stores the inputs, then sets the mode and texts, so calling it again on a popup that is
     * already showing updates the popup in place.
     */
    public void showPopup(final FbActivity activity, final MaterialInfoBean bean, ViewGroup parent, final int sourceType, final int position) {
        if (bean == null){
            ToastUtils.showShort("数据异常");
            return;
        }
        this.sourceType = sourceType;
        this.material = bean;
        this.positionType = position;
        this.exchangeCode = bean.exchangeCode;
        // The window and its listeners are created only once. On later calls this block is skipped
        // and only the mode and texts below are refreshed.
        if (this.popupWindow == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.zjvideo_wx_serve_pop, parent, false);
            popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    true);
            // A background drawable is set so that, with setOutsideTouchable, a touch outside the
            // window can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            titleView = view.findViewById(R.id.viewTitleServe);
            contentView = view.findViewById(R.id.viewContent);
            labelView = view.findViewById(R.id.viewLabel);

            view.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            confirmView = view.findViewById(R.id.viewServeConfirm);
            // Each click reads the mode, material and exchangeCode fields as they are at that
            // moment, so it follows later showPopup or onCardSent calls.
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == 0) {
                        requestSubscribe(activity, material);
                        if (position == 0 && sourceType == 0 ){
                            EventLogger.logEventWithId(60020314);
                        }else if (position == 1 && sourceType == 0){
                            EventLogger.logEventWithId(60020336);
                        }
                    } else if (mode == 1) {
                        ClipboardUtil.copyToClipboard(activity, exchangeCode, "讲义编号");
                        openWeChatApp(activity);
                        if (position == 0 && sourceType == 0 ){
                            EventLogger.logEventWithId(60020316);
                        }else if (position == 1 && sourceType == 0){
                            EventLogger.logEventWithId(60020338);
                        }
                    } else if (mode == 2) {
                        ClipboardUtil.copyToClipboard(activity, exchangeCode, "讲义编号");
                        openWeChatApp(activity);
                        if (position == 0 && sourceType == 0 ){
                            EventLogger.logEventWithId(60020315);
                        }else if (position == 1 && sourceType == 0){
                            EventLogger.logEventWithId(60020337);
                        }
                    } else if (mode == 3){
                        ZJVideoUtil.openAssistantEntrance(activity,exchangeCode,String.valueOf(bean.examDirect));
                        dismissPopup();
                    }
                }
            });
        }

        // The mode comes from sourceType. Source 2 gives mode 3 with the title shown. Source 0
        // gives mode 1 when hasSubscribe is true and mode 0 otherwise. Any other source gives mode
        // 0, with the vipActInfo label shown when it is present.
        if (sourceType == 2){
            mode = 3;
            labelView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }else if (sourceType == 0){
            if (bean.hasSubscribe){
                mode = 1;
            }else{
                mode = 0;
            }
            labelView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }else{
            mode = 0;
            if (bean.vipActInfo != null){
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(bean.vipActInfo);
            }else{
                labelView.setVisibility(View.GONE);
            }
            titleView.setVisibility(View.GONE);
        }

        // The mode selection above never picks mode 2, so there is no text branch for it here.
        // Modes 0 and 1 put the exchange code into HTML-coloured text through Html.fromHtml.
        if (mode == 0) {
            if (sourceType == 0){
                contentView.setText(Html.fromHtml("关注服务号，回复 <font color='#3c7cfc'>" + bean.exchangeCode + "</font> 获取讲义"));
            }else{
                contentView.setText("关注服务号，开启上课提醒");
            }
            confirmView.setText("服务号名片发送至微信");
        } else if (mode == 1) {
            contentView.setText(Html.fromHtml("前往蓝鲸学堂服务号，回复 <font color='#3c7cfc'>" + bean.exchangeCode + "</font> 获取电子讲义"));
            confirmView.setText("编号已复制，一键打开微信");
        }else if (mode ==3){
            titleView.setText("讲义提取码");
            contentView.setText(String.valueOf(bean.exchangeCode));
            confirmView.setText("复制提取码，添加辅导员领取");
        }
        // The window is shown only if it is not already showing, so a repeat call never stacks a
        // second window.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        }

        // The event is logged each time the popup is shown, and only for source 1 at positions 0
        // and 2.
        if (sourceType == 1 && position == 0 ) {
            EventLogger.logEventWithId(60020318);
        }else if (sourceType == 1 && position == 2){
            EventLogger.logEventWithId(60060201);
        }
    }

    // 发送服务号名片成功
    public void onCardSent() {
        // Once the mode is 2, the confirm button copies the code and opens WeChat as mode 1 does,
        // but logs different event ids.
        mode = 2;
        // A null titleView means the popup was never built. Then only the mode changes. When
        // titleView is set, showPopup ran with a non-null bean, so material is non-null.
        if (titleView != null) {
            if (sourceType == 0) {
                labelView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                contentView.setText(Html.fromHtml("关注服务号并回复 <font color='#3c7cfc'>" + exchangeCode + "</font> 获取讲义"));
            } else {
                titleView.setVisibility(View.GONE);
                contentView.setText("服务号名片已发送");
                if (material.vipActInfo != null){
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(material.vipActInfo);
                }else{
                    labelView.setVisibility(View.GONE);
                }
            }
            confirmView.setText("打开微信关注服务号");
            // Uses the positionType field stored by the most recent showPopup call.
            if (sourceType == 1 && positionType == 0) {
                EventLogger.logEventWithId(60020319);
            }else if (sourceType == 1 && positionType == 2 ){
                EventLogger.logEventWithId(60060202);
            }
        }
    }
}
