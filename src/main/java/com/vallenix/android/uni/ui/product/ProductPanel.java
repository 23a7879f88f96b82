/*
 * Provides a vertical linear container for product rows; its only own setup is forcing vertical
 * orientation once the base init has run.
 */
package com.vallenix.android.uni.ui.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.DensityUtils;

public class ProductPanel extends FbLinearLayout {

    /**
     * Computed once at class load by DensityUtils.dp, so later density changes do not alter these
     * pixel values.
     */
    private static final int margin = DensityUtils.dp(7);
    private static final int padding = DensityUtils.dp(15);
    private static final int width = DensityUtils.dp(94);


    public ProductPanel(Context context) {
        super(context);
    }

    public ProductPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Set after super.init, so the panel stacks its children vertically whatever the base
        // setup chose.
        setOrientation(VERTICAL);
    }
}
