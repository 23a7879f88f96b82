/*
 * Runs a two-step exchange with WeChat. onCreate sends a SubscribeMessage request, and WeChat's
 * reply arrives as a local "receive_subscribe_resp" broadcast. onBroadcast stores the reply in
 * resp and relaunches this activity so that onNewIntent handles it. A confirm is forwarded to the
 * server through WechatApi together with the routed source. On success, a dialog is shown whose
 * tap opens WeChat through the api kept from onCreate.
 */
package com.vallenix.android.uni.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.mobile.auth.R;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.BroadcastConfig;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ManagedDialog;
import unnamed.ToastHelper;

/**
 * Asks WeChat for subscribe-message consent and reports the outcome as a local
 * "wx_subscribe_msg_result" broadcast. True is sent only after the server call succeeds and the
 * user taps the dialog. Every early exit sends false.
 */
public class WechatSubscribeMsgLauncher extends BaseActivity {
    @RequestParam
    String templateID;
    @RequestParam
    int scene;
    @RequestParam
    String source;
    @RequestParam
    String reserved;

    /**
     * Filled by onBroadcast from the reply's extras and left untouched if extras are absent, so
     * onNewIntent does nothing while it is still null.
     */
    private WechatSubscribeMsgResp resp;
    /**
     * Created in onCreate and kept so the success dialog can open WeChat after the server call.
     */
    private IWXAPI api;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch that arrives before any reply finds resp null, so the progress dialog stays
        // up and nothing happens.
        if (resp != null) {
            dialogManager.dismissProgress();
            handleSubscribeAction();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogManager.showProgress(this, "");

        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.show("未安装微信");
            sendSubscribeResult(false);
            finish();
            return;
        }
        // 低于该版本的微信不支持订阅消息
        if (api.getWXAppSupportAPI() < 620756998) {
            ToastHelper.show("微信版本过低");
            sendSubscribeResult(false);
            finish();
            return;
        }

        // Every request field comes straight from the routed parameters; the outcome is not
        // returned here but comes back later through onBroadcast.
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = scene;
        req.templateID = templateID;
        req.reserved = reserved;
        api.sendReq(req);
    }

    @Override
    public int getStatusBarColor() {
        return com.vallenix.android.kuaiji.R.color.wechat_launcher_status_bar;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public BroadcastConfig getBroadcastConfig() {
        // Adds the reply action to the base broadcast config so WeChat's answer reaches
        // onBroadcast.
        return super.getBroadcastConfig().addAction("receive_subscribe_resp", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if ("receive_subscribe_resp".equals(intent.getAction())) {
            if (intent.getExtras() != null) {
                resp = (WechatSubscribeMsgResp) intent.getExtras().getSerializable("wechat_subscribe_resp");
            }
            // 重新拉起本页面，由 onNewIntent 处理订阅结果
            Intent targetIntent = new Intent(this, this.getClass());
            // Because this activity is already on top, CLEAR_TOP with SINGLE_TOP routes the intent
            // to onNewIntent of the running instance rather than a new one, so resp and api are
            // still available.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(targetIntent);

        } else {
            super.onBroadcast(intent);
        }
    }

    /**
     * An action other than "cancel" or "confirm" falls through both branches, so no result is
     * broadcast and the activity stays open.
     */
    private void handleSubscribeAction() {
        if ("cancel".equals(resp.action)) {
            ToastHelper.show("已取消");
            finish();
            sendSubscribeResult(false);
        } else if ("confirm".equals(resp.action)) {
            dialogManager.showProgress(this, "");
            // The reply's openId, its scene converted to a string, and its reserved value are sent
            // together with the routed source.
            WechatApi.getInstance().sendSubscribeMsg(resp.openId,
                    String.valueOf(resp.scene), resp.reserved, source)
                    .subscribe(new ApiObserverNew<BaseRsp>() {
                        @Override
                        public void onSuccess(BaseRsp resp) {
                            dialogManager.dismissProgress();
                            // The method reference binds to the observer's private
                            // openWXAppAndFinish, so WeChat opens and true is broadcast only after
                            // the user acknowledges the dialog.
                            new SubscribeResultDialog(getActivity(), dialogManager, this::openWXAppAndFinish).show();
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            super.onFailed(throwable);
                            sendSubscribeResult(false);
                            dialogManager.dismissProgress();
                            finish();
                        }

                        private void openWXAppAndFinish() {
                            api.openWXApp();
                            sendSubscribeResult(true);
                            finish();
                        }
                    });

        }
    }

    /**
     * Uses LocalBroadcastManager, so only receivers registered in this app process for
     * "wx_subscribe_msg_result" see it; they read the boolean from the "subscribe_result" extra.
     */
    private void sendSubscribeResult(boolean subscribeResult) {
        Intent intent = new Intent("wx_subscribe_msg_result");
        intent.putExtra("subscribe_result", subscribeResult);
        LocalBroadcastManager
                .getInstance(this)
                .sendBroadcast(intent);
    }

    /**
     * Tapping the container or the button calls the listener and dismisses the dialog.
     */
    static class SubscribeResultDialog extends ManagedDialog {
        private KnownClickListener listener;

        /**
         * The listener goes to ManagedDialog and is also kept here so that both click handlers can
         * call it.
         */
        public SubscribeResultDialog(Context context, DialogManager dialogManager, KnownClickListener listener) {
            super(context, dialogManager, listener);
            this.listener = listener;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(com.vallenix.android.kuaiji.R.layout.wechat_subscribe_result_dialog);
            findViewById(R.id.container).setOnClickListener(this::onContainerClicked);
            findViewById(com.vallenix.android.kuaiji.R.id.wechat_subscribe_known).setOnClickListener(this::onKnownButtonClicked);
        }

        private void onContainerClicked(View v) {
            listener.onKnownClicked();
            dismiss();
        }

        private void onKnownButtonClicked(View v) {
            listener.onKnownClicked();
            dismiss();
        }
    }

    /**
     * Adds the acknowledgement callback to ManagedDialog.Listener, so a single object can be
     * passed to both the dialog base class and SubscribeResultDialog.
     */
    interface KnownClickListener extends ManagedDialog.Listener {
        void onKnownClicked();
    }
}
