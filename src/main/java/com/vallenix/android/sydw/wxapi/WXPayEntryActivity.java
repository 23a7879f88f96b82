/*
 * Receives payment callbacks from the WeChat SDK on a transparent screen. onCreate builds and
 * registers the API object and hands it the launching intent, and onNewIntent passes later intents
 * to that same object. The SDK then calls onReq or onResp on this activity. onResp turns responses
 * of type 5 into a "pay.weixin" intent, gives that intent to PayResultNotifier and closes the
 * screen.
 */
package com.vallenix.android.sydw.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.AppInitializer;
import unnamed.Logger;
import unnamed.PayResultNotifier;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = WXPayEntryActivity.class.getName();
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debug(TAG, "onCreate");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent the API object is
        // about to handle.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.transparent;
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.debug(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        String.format("onResp: type:%s, errCode:%s, errStr:%s", resp.getType(), resp.errCode, resp.errStr);

        AppInitializer.init();

        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == 5) {

            // Carries the error code and error text, plus the prepay id when the response is a
            // PayResp.
            Intent weixinPayIntent = new Intent("pay.weixin");
            weixinPayIntent.putExtra("key.pay.weixin.errcode", resp.errCode);
            weixinPayIntent.putExtra("key.pay.weixin.errmsg", resp.errStr);
            if (resp instanceof PayResp) {
                PayResp payResp = (PayResp) resp;
                weixinPayIntent.putExtra("key.pay.weixin.prepayId", payResp.prepayId);
            }

            PayResultNotifier.prepare();
            PayResultNotifier.notifyResult(weixinPayIntent);

            finish();
        }
    }
}
