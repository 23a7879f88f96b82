/*
 * Adjusts the wallet screen by app type. For the "zj" type, the coin-mall entry gets its own title
 * and opens the task-center route. Every other type gets the other title and opens the points
 * route.
 */
package com.vallenix.android.zjsetting.wallet;

import android.os.Bundle;

import butterknife.OnClick;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.setting.wallet.WalletActivity;

import unnamed.PageRouter;

@Route(value = {"/wallet/home"}, priority = 1)
public class ZJWalletActivity extends WalletActivity {
    @Override
    @OnClick
    public void onClickCoinMall() {
        // This uses the same app-type check as onCreate, so the entry's title and its destination
        // always agree.
        if ("zj".equals(FbAppConfig.getInstance().getAppType())) {
            PageRouter.getInstance().open(this, "/zj/taskCenter");
        } else {
            PageRouter.getInstance().open(this, "/my/points");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if ("zj".equals(FbAppConfig.getInstance().getAppType())) {
            this.coinMall.setTitle("我的粉币");
        } else {
            this.coinMall.setTitle("粉币商城");
        }
    }
}
