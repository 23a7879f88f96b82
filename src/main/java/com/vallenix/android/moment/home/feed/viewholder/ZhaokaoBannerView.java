/*
 * A FrameLayout with only the two standard constructors, so it can be created from code or
 * inflated from a layout with attributes.
 */
package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The banner above the recruitment notice list.
 */
public class ZhaokaoBannerView extends FrameLayout {

    public ZhaokaoBannerView(Context context) {
        super(context);
    }

    public ZhaokaoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
