package com.vallenix.android.module.pay.data;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.business.pay.data.Coupon;

import java.util.List;

/**
 * What the user pays with: the channels open for the product, the coupon applied, and the
 * instalment plan chosen (null for none).
 */
public class DiscountInfo {
    public List<PayApis.TradeChannel> tradeChannels;
    public Coupon coupon;
    public InstalmentInfo currInstalmentInfo;

    /** An instalment plan: the number of periods and what each period costs, fee included. */
    public static class InstalmentInfo {
        public int period;
        public double periodTotalPayFee;
        public double periodServiceFee;
        public boolean selected;

        public boolean isSelected() {
            return selected;
        }
    }
}
