package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

/**
 * Sale information; holds the customer service (kefu) settings of a product on sale.
 */
public class SaleInfo extends BaseData {

    /** The customer service settings sent with a product on sale. */
    public static class KeFuConfig extends BaseData {
    }
}
