package com.vallenix.android.module.pay.data;

import java.io.Serializable;

/**
 * An order of the user still waiting to be paid, handed to UnPaidOrderDialog in its arguments
 * under this class's name.
 */
public class UnPaidOrder implements Serializable {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
