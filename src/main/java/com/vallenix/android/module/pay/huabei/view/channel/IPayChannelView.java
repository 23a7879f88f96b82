package com.vallenix.android.module.pay.huabei.view.channel;

import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.module.pay.data.DiscountInfo;

import java.util.List;

/** A view that lists the pay channels open for an order and lets the user pick one. */
public interface IPayChannelView {

    /** Told of the instalment plan picked; null when the channel picked has none. */
    interface InstalmentListener {
        void onInstalmentSelected(DiscountInfo.InstalmentInfo info);
    }

    void setVisibility(int visibility);

    void setTradeChannels(List<PayApis.TradeChannel> tradeChannels);

    void setInstalmentListener(InstalmentListener listener);

    /** The channel picked, or null when none is open. */
    PayApis.TradeChannel getPayChannel();
}
