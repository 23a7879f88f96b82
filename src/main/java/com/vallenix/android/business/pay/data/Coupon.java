package com.vallenix.android.business.pay.data;

/**
 * A coupon of the user: its id and status (0 not used yet).
 */
public class Coupon {
    public String couponId;
    private int status;

    public String getCouponId() {
        return couponId;
    }

    public int getStatus() {
        return status;
    }
}
