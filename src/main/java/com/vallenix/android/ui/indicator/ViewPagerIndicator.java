package com.vallenix.android.ui.indicator;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.home.ti.banner.DotsIndicator;

/**
 * A row of dots, one for each page of a pager, the current page's dot lit: the banner's
 * {@link DotsIndicator} under the name the study room uses.
 */
public class ViewPagerIndicator extends DotsIndicator {

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
