/*
 * Receives WeChat's callbacks for this app by passing each incoming intent to IWXAPI, which then
 * calls onReq or onResp. Requests are only logged. A payment response is repackaged as a
 * "pay.weixin" intent carrying the error code, the message and, for a PayResp, the prepay id. That
 * intent is posted to PayResultBus and the activity then finishes.
 */
package com.vallenix.android.yixue.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppLog;
import unnamed.PayResultBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String logTag = WXPayEntryActivity.class.getName();

    /**
     * Set in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.debug(logTag, "onCreate");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest delivery rather than the one the activity
        // was started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        AppLog.debug(logTag, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        AppLog.info(logTag, String.format("onResp: type:%s, errCode:%s, errStr:%s",
                resp.getType(), resp.errCode, resp.errStr));
        // 5 为微信支付的回调类型
        if (5 == resp.getType()) {
            Intent intent = new Intent("pay.weixin");
            intent.putExtra("key.pay.weixin.errcode", resp.errCode);
            intent.putExtra("key.pay.weixin.errmsg", resp.errStr);
            // The type check alone does not guarantee a PayResp, so the prepay id is added only
            // when the cast is valid.
            if (resp instanceof PayResp) {
                PayResp payResp = (PayResp) resp;
                intent.putExtra("key.pay.weixin.prepayId", payResp.prepayId);
            }
            ((PayResultBus) PayResultBus.getInstance()).post(intent);
            // Only payment responses finish the activity; other response types are logged and
            // leave it open.
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131494342;
    }
}
