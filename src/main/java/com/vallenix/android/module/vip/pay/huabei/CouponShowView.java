package com.vallenix.android.module.vip.pay.huabei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.android.business.pay.data.Coupon;

/**
 * Shows one coupon of the user in the pay screens' dialogs; it hides itself when there is none.
 */
public class CouponShowView extends AppCompatTextView {

    public CouponShowView(Context context) {
        super(context);
    }

    public CouponShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindCoupon(Coupon coupon) {
        if (coupon == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setText(String.format("优惠券 %s", coupon.getCouponId()));
    }
}
