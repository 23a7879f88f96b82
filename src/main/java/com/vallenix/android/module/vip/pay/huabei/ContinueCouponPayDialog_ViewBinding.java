/*
 * Binds the ContinueCouponPayDialog views. The constructor looks up each view by id in the
 * inflated layout and assigns it to the dialog's field, failing if a required view is missing.
 */
package com.vallenix.android.module.vip.pay.huabei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.vip.R;

import butterknife.internal.Utils;

/**
 * @see ContinueCouponPayDialog
 */
public class ContinueCouponPayDialog_ViewBinding implements Unbinder {
    public ContinueCouponPayDialog target;

    @UiThread
    public ContinueCouponPayDialog_ViewBinding(ContinueCouponPayDialog target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
        target.couponShowView = Utils.findRequiredViewAsType(source, R.id.coupon_show_view, "field 'couponShowView'", CouponShowView.class);
        target.buyView = Utils.findRequiredViewAsType(source, R.id.buy_view, "field 'buyView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the back reference is cleared; the dialog's view fields keep their values.
        target = null;
    }
}
