package com.vallenix.android.moment.home.feed.viewholder;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The card of one recruitment notice in the feed.
 */
public class ZhaokaoView extends FrameLayout {

    public ZhaokaoView(Context context) {
        super(context);
    }

    public ZhaokaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
