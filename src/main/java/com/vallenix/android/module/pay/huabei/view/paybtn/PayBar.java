/*
 * Lays out a price text and a pay button side by side; the page sets the price, the click listener
 * and whether the button can be pressed, and the bar keeps no other state.
 */
package com.vallenix.android.module.pay.huabei.view.paybtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom bar of a pay page: what the order costs and the pay button.
 */
public class PayBar extends LinearLayout {

    public final TextView priceView;
    public final TextView payButton;

    public PayBar(Context context) {
        this(context, null);
    }

    public PayBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        priceView = new TextView(context);
        // Width 0 with weight 1 gives the price all the width the button leaves, which keeps the
        // button at the right end.
        addView(priceView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        payButton = new TextView(context);
        payButton.setText("立即支付");
        addView(payButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPrice(CharSequence price) {
        priceView.setText(price);
    }

    /**
     * Only the button is disabled; the price stays shown.
     */
    public void setPayEnabled(boolean enabled) {
        payButton.setEnabled(enabled);
    }

    public void setOnPayClickListener(View.OnClickListener listener) {
        payButton.setOnClickListener(listener);
    }
}
