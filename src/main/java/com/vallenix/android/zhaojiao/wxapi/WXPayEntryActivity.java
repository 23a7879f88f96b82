/*
 * Receives WeChat SDK callbacks in a transparent activity: the launching intent and each new
 * intent are passed to the SDK, which calls back onReq or onResp. A pay response is turned into an
 * intent broadcast through PayResultNotifier. That intent carries the error code, the message and,
 * for a PayResp, the prepay id, and the activity then closes.
 */
package com.vallenix.android.zhaojiao.wxapi;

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
        Logger.log(TAG, "onCreate");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the latest callback intent before the SDK handles
		// it.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

    @Override
	protected int getLayoutId() {
        return R.layout.transparent;
	}

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.log(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        String.format("onResp: type:%s, errCode:%s, errStr:%s",
                resp.getType(), resp.errCode, resp.errStr);
        AppInitializer.initialize();

        // 5: response to a WeChat pay request
        if (5 == resp.getType()) {
            Intent intent = new Intent("pay.weixin");
            intent.putExtra("key.pay.weixin.errcode", resp.errCode);
            intent.putExtra("key.pay.weixin.errmsg", resp.errStr);
            // Only a PayResp carries a prepay id, so this extra is absent for other pay-type
            // responses.
            if (resp instanceof PayResp) {
                intent.putExtra("key.pay.weixin.prepayId",
                        ((PayResp) resp).prepayId);
            }
            PayResultNotifier.getInstance().broadcast(intent);

            // Only pay responses close the activity; other response types leave it open.
            finish();
        }
    }
}
