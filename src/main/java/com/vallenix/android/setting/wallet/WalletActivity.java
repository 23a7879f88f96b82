package com.vallenix.android.setting.wallet;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.account.AccountItemLayout;

import unnamed.PageRouter;

/**
 * The wallet: its rows, of which the coin mall opens the points shop. An app's wallet names the
 * row and where it leads by overriding {@link #onClickCoinMall()}.
 */
public class WalletActivity extends BaseActivity {

    public AccountItemLayout coinMall;

    @Override
    public int getLayoutId() {
        return R.layout.setting_wallet_activity;
    }

    public void onClickCoinMall() {
        PageRouter.getInstance().open(this, "/my/points");
    }
}
