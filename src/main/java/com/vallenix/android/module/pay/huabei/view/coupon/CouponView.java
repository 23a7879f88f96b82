package com.vallenix.android.module.pay.huabei.view.coupon;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.module.vip.pay.huabei.CouponShowView;

/**
 * The coupon row of a pay page: the coupon applied to the order, hidden when there is none.
 */
public class CouponView extends CouponShowView {

    public CouponView(Context context) {
        super(context);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
