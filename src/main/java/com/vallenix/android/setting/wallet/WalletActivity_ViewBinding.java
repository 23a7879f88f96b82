/*
 * Looks up the coin mall row, stores it in the activity's public coinMall field and routes its
 * clicks to onClickCoinMall; unbind removes the listener and clears the field.
 */
package com.vallenix.android.setting.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.setting.R;
import com.vallenix.android.setting.account.AccountItemLayout;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/** Binds the wallet's coin mall row into the activity; unbind clears it. */
public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target, View source) {
        this.target = target;
        target.coinMall = ViewFinder.findRequiredViewAsType(source, R.id.coinMall, "field 'coinMall'",
                AccountItemLayout.class);
        // DebouncingOnClickListener ignores a click that follows another too closely, so a fast
        // double tap opens the points page once.
        target.coinMall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCoinMall();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local because the field is nulled before the row is released below.
        WalletActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.coinMall.setOnClickListener(null);
        target.coinMall = null;
    }
}
