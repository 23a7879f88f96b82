package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

/**
 * An order the server made for a purchase; the server sends it back with a failed pay request
 * when the user already has the order unpaid.
 */
public class PayOrder extends BaseData {
    private long id;

    public long getId() {
        return id;
    }
}
