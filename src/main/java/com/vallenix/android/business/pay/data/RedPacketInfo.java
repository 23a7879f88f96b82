package com.vallenix.android.business.pay.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The red packet an order brings once paid, handed to the pay callback to be shared.
 */
public class RedPacketInfo extends BaseData {
}
