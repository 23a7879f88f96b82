/*
 * Shows the channels given to setTradeChannels as a vertical radio group and keeps them in a list
 * in the same order, so that button id i + 1 stands for tradeChannels.get(i) and getPayChannel
 * maps the checked id back to its channel. Checking any channel other than ALIPAY_HB reports a
 * null instalment plan to the listener.
 */
package com.vallenix.android.module.pay.huabei.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.vallenix.android.business.pay.PayApis;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay channels one under another, one radio row each; the first is picked when they are set.
 */
public class PayChannelVerticalView extends RadioGroup implements IPayChannelView {

    public final List<PayApis.TradeChannel> tradeChannels = new ArrayList<>();
    public InstalmentListener instalmentListener;

    public PayChannelVerticalView(Context context) {
        this(context, null);
    }

    public PayChannelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setOnCheckedChangeListener((group, checkedId) -> {
            // A channel without instalments clears the plan chosen before.
            PayApis.TradeChannel channel = getPayChannel();
            if (instalmentListener != null && channel != PayApis.TradeChannel.ALIPAY_HB) {
                instalmentListener.onInstalmentSelected(null);
            }
        });
    }

    @Override
    public void setTradeChannels(List<PayApis.TradeChannel> channels) {
        // Read before the old buttons and list go, since it needs both. Example: old [ALIPAY,
        // ALIPAY_HB] with id 2 checked and new [ALIPAY_HB] give index 0, so id 1 ends up checked.
        PayApis.TradeChannel picked = getPayChannel();
        // The channel picked before stays picked when it is still open.
        int index = picked == null ? -1 : channels.indexOf(picked);
        removeAllViews();
        tradeChannels.clear();
        tradeChannels.addAll(channels);
        for (int i = 0; i < channels.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // Ids start at 1: with nothing checked the group gives -1, which maps to index -2 and
            // so to null.
            button.setId(i + 1);
            button.setText(channels.get(i) == PayApis.TradeChannel.ALIPAY_HB ? "花呗分期" : "支付宝");
            button.setChecked(i == (index < 0 ? 0 : index));
            addView(button);
        }
        // An empty list leaves nothing checked.
        if (!channels.isEmpty()) {
            check((index < 0 ? 0 : index) + 1);
        }
    }

    @Override
    public void setInstalmentListener(InstalmentListener listener) {
        this.instalmentListener = listener;
    }

    @Override
    public PayApis.TradeChannel getPayChannel() {
        int index = getCheckedRadioButtonId() - 1;
        return index >= 0 && index < tradeChannels.size() ? tradeChannels.get(index) : null;
    }
}
