package com.vallenix.android.business.pay;

/**
 * Shared types of the pay requests.
 */
public class PayApis {

    /** A way to pay: Alipay, or Alipay in instalments (Huabei). */
    public enum TradeChannel {
        ALIPAY,
        ALIPAY_HB
    }

    /** The request for an Alipay order string: the order, the channel and the instalments. */
    public static class AlipayOrderRequestData {
        public final String orderId;
        public final TradeChannel tradeChannel;
        public final boolean instalment;
        public final int instalmentPeriod;

        public AlipayOrderRequestData(String orderId, TradeChannel tradeChannel, boolean instalment, int instalmentPeriod) {
            this.orderId = orderId;
            this.tradeChannel = tradeChannel;
            this.instalment = instalment;
            this.instalmentPeriod = instalmentPeriod;
        }
    }
}
