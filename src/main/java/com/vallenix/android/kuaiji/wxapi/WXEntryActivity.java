/*
 * Receives WeChat Open SDK callbacks for sign-in and subscribe-message replies, passes them on to
 * the rest of the app, then closes itself. onCreate and onNewIntent both hand the incoming intent
 * to the SDK, which calls back onReq or onResp on this activity. Responses are posted as events on
 * RxEventBus and also given to any handler that WxCallbackHolder holds. Subscribe replies also go
 * out as a local broadcast.
 */
package com.vallenix.android.kuaiji.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.sundries.miniapp.WechatSubscribeMsgResp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.RxEventBus;
import unnamed.WxAuthEvent;
import unnamed.WxCallbackHolder;
import unnamed.WxSubscribeEvent;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public int getLayoutId() {
        // No layout id, since the activity only handles the intent and finishes.
        return 0;
    }

    @Override
    public boolean isLoginRequired() {
        // WeChat answers a sign-in here, before anyone is signed in.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent matching the latest callback when the running activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // The request goes to the handler stored under false, if there is one, and the activity
        // finishes either way.
        IWXAPIEventHandler handler = WxCallbackHolder.getHandler(false);
        if (handler != null) {
            handler.onReq(baseReq);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Sign-in replies are wrapped in a WxAuthEvent for RxEventBus subscribers.
        if (baseResp instanceof SendAuth.Resp) {
            WxAuthEvent wxAuthEvent = new WxAuthEvent();
            wxAuthEvent.resp = (SendAuth.Resp) baseResp;
            RxEventBus.getInstance().post(wxAuthEvent);
        } else if (baseResp instanceof SubscribeMessage.Resp) {
            WxSubscribeEvent wxSubscribeEvent = new WxSubscribeEvent();
            wxSubscribeEvent.resp = (SubscribeMessage.Resp) baseResp;
            RxEventBus.getInstance().post(wxSubscribeEvent);

            // Subscribe replies are also wrapped in WechatSubscribeMsgResp and sent as a local
            // broadcast to receivers of receive_subscribe_resp.
            Intent intent = new Intent("receive_subscribe_resp");
            intent.putExtra("wechat_subscribe_resp", new WechatSubscribeMsgResp((SubscribeMessage.Resp) baseResp));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Every response type, including any matched by neither branch above, also reaches the
        // handler stored under true.
        IWXAPIEventHandler handler = WxCallbackHolder.getHandler(true);
        if (handler != null) {
            handler.onResp(baseResp);
        }
        finish();
    }
}
