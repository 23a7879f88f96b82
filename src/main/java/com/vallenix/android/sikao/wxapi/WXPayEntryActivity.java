/*
 * Receives WeChat SDK callbacks in an activity with a transparent layout. onCreate creates and
 * registers the API object and passes it the launching intent. onNewIntent does the same for an
 * intent that reaches an existing instance. The SDK then calls back onReq or onResp on this
 * handler. onResp turns a pay response into an intent with the action "pay.weixin" that holds the
 * error code, the message and, when present, the prepay id. It passes that intent to
 * PayResultNotifier and closes the activity.
 */
package com.vallenix.android.sikao.wxapi;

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
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.log(TAG, "onCreate");
        // The same app id must be given to create and to registerApp; the third argument turns on
        // the SDK's signature check.
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // handleIntent parses the intent and calls onReq or onResp on this activity.
        this.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it instead of the launching
        // one.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.transparent;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.log(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String.format("onResp: type:%s, errCode:%s, errStr:%s", new Object[]{Integer.valueOf(baseResp.getType()), Integer.valueOf(baseResp.errCode), baseResp.errStr});
        AppInitializer.init();
        // Only type 5, the SDK's pay response, is forwarded; any other response leaves the
        // activity open.
        if (5 == baseResp.getType()) {
            Intent intent = new Intent("pay.weixin");
            intent.putExtra("key.pay.weixin.errcode", baseResp.errCode);
            intent.putExtra("key.pay.weixin.errmsg", baseResp.errStr);
            // The prepay id is added only for a PayResp, so receivers must cope with the extra
            // being absent.
            if (baseResp instanceof PayResp) {
                intent.putExtra("key.pay.weixin.prepayId", ((PayResp) baseResp).prepayId);
            }
            PayResultNotifier.init();
            PayResultNotifier.notifyResult(intent);
            // Closes the transparent activity once the result has been handed on.
            finish();
        }
    }
}
