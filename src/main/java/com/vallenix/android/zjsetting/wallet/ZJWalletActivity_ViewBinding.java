/*
 * Wires the wallet screen's coinMall view to the activity's onClickCoinMall after the parent
 * binding has run, and keeps a reference to that view in coinMallView.
 */
package com.vallenix.android.zjsetting.wallet;

import android.view.View;

import androidx.annotation.UiThread;

import com.vallenix.android.setting.wallet.WalletActivity_ViewBinding;
import com.vallenix.android.zjsetting.R;

import unnamed.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class ZJWalletActivity_ViewBinding extends WalletActivity_ViewBinding {
    public ZJWalletActivity target;
    public View coinMallView;

    @UiThread
    public ZJWalletActivity_ViewBinding(final ZJWalletActivity zJWalletActivity, View view) {
        super(zJWalletActivity, view);
        this.target = zJWalletActivity;
        View coinMall = ViewFinder.findRequiredView(view, R.id.coinMall, "method 'onClickCoinMall'");
        this.coinMallView = coinMall;
        // Clicks pass through DebouncingOnClickListener, whose doClick forwards to the activity
        // captured as a final parameter. Each accepted tap therefore runs ZJWalletActivity's
        // override, which chooses the route by app type.
        coinMall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                zJWalletActivity.onClickCoinMall();
            }
        });
    }
}
