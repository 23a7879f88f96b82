package com.vallenix.android.module.pay.huabei.pay;

import com.vallenix.android.business.pay.data.RedPacketInfo;
import com.vallenix.android.common.activity.FbActivity;

/**
 * Pays for a sale center product from an activity and tells its callback how the payment went.
 */
public class PayPresenter {
    public final FbActivity activity;
    public final Callback callback;

    /** Told of each step of a payment. */
    public interface Callback {
        void setOnDone(Runnable onDone);

        void onPayStart();

        void onPaySucceeded(String orderId);

        void onPaySucceededWithRedPacket(String orderId, RedPacketInfo redPacketInfo);

        void onCheckPayResult();

        void onPayFailed(Throwable e);
    }

    /**
     * A payment that failed for a known reason, given as a code (11: an unpaid order exists, and
     * the detail is its id), with the server's message as detail.
     */
    public static class PayException extends Exception {
        public final int reason;
        public final String detail;

        public PayException(int reason, String detail) {
            super(detail);
            this.reason = reason;
            this.detail = detail;
        }
    }

    public PayPresenter(FbActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
