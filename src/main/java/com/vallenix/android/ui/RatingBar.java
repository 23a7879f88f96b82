package com.vallenix.android.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The five-star score bar of the vip e-book comments; the same bar as the lecture pages'
 * com.vallenix.android.uni.ui.RatingBar.
 */
public class RatingBar extends com.vallenix.android.uni.ui.RatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
