/*
 * The SDK passes each intent from onCreate or onNewIntent to onResp, which logs the type, error
 * code and error text. For pay commands only, it sends a pay.weixin broadcast through the app
 * runtime with the error code, the error text and, for a PayResp, the prepay id, then finishes.
 */
package com.vallenix.android.kuaiji.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.UniRuntime;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppLogger;
import unnamed.AppRuntime2;

/**
 * WeChat payment callback; forwards the payment result as a broadcast.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Full class name, used as the tag on every log line here.
     */
    public static final String TAG = WXPayEntryActivity.class.getName();

    public IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.transparent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.d(TAG, "onCreate");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent keeps getIntent matching the latest payment callback when the activity is
        // reused.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are only logged, and the activity stays open.
        AppLogger.d(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        AppLogger.info(TAG, String.format("onResp: type:%s, errCode:%s, errStr:%s", resp.getType(), resp.errCode, resp.errStr));
        // Other response types are only logged and leave the activity open, since finish is called
        // only in this branch.
        if(ConstantsAPI.COMMAND_PAY_BY_WX == resp.getType()) {
            Intent wxPayIntent = new Intent("pay.weixin");
            wxPayIntent.putExtra("key.pay.weixin.errcode", resp.errCode);
            wxPayIntent.putExtra("key.pay.weixin.errmsg", resp.errStr);
            // prepayId is added only for a PayResp instance, so receivers must allow it to be
            // absent.
            if (resp instanceof PayResp){
                wxPayIntent.putExtra("key.pay.weixin.prepayId", ((PayResp) resp).prepayId);
            }
            ((UniRuntime) AppRuntime2.getInstance()).sendBroadcast(wxPayIntent);

            finish();
        }
    }
}
