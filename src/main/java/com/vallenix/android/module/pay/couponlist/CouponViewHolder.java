package com.vallenix.android.module.pay.couponlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.module.pay.huabei.view.coupon.CouponView;

import unnamed.Callback;

/**
 * One row of a coupon list: the coupon, shown checked when it is the chosen one. Where coupons can
 * be chosen, a tap chooses the row's coupon, or clears the choice when it was already chosen.
 */
public class CouponViewHolder extends RecyclerView.ViewHolder {

    public CouponViewHolder(@NonNull ViewGroup parent) {
        super(new CouponView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(Coupon coupon, boolean selectable, boolean selected, Callback<Coupon, Coupon> onSelect) {
        ((CouponView) itemView).bindCoupon(coupon);
        itemView.setSelected(selected);
        if (selectable) {
            itemView.setOnClickListener(v -> onSelect.apply(selected ? null : coupon));
        } else {
            itemView.setOnClickListener(null);
        }
    }
}
