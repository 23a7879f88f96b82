/*
 * Draws one purchasable option as a duration and price pair over a selectable background, inflated
 * from view_product_item; the two text views are private and are filled by injection rather than
 * by findViewById.
 */
package com.vallenix.android.uni.ui.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;

import java.text.DecimalFormat;

import unnamed.DensityUtils;

public class ProductItem extends FbRelativeLayout {

    private static final int horizontalPadding = DensityUtils.dp(10);
    private static final int topPadding = DensityUtils.dp(6);
    private static final int bottomPadding = DensityUtils.dp(8);
    /**
     * The "#" pattern prints no fraction digits and rounds half-even, so 12.6 becomes "13" and
     * 12.5 becomes "12".
     */
    private static final DecimalFormat df = new DecimalFormat("#");

    @ViewId(R.id.text_duration)
    private TextView textDuration;

    @ViewId(R.id.text_price)
    private TextView textPrice;

    public ProductItem(Context context) {
        super(context);
    }

    public ProductItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Top and bottom padding differ, 6dp against 8dp, and the selector drawable gives the row its
     * background states.
     */
    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);

        inflater.inflate(R.layout.view_product_item, this, true);
        Injector.inject(this, this);
        setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
        setBackgroundResource(R.drawable.selector_bg_product);
    }
}
