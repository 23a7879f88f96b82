package com.vallenix.android.setting.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.setting.R;
import com.vallenix.android.setting.account.AccountItemLayout;

import unnamed.ViewFinder;

/** Binds the wallet's coin mall row into the activity; unbind clears it. */
public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;
        target.coinMall = ViewFinder.findRequiredViewAsType(source, R.id.coinMall, "field 'coinMall'",
                AccountItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.coinMall = null;
    }
}
