package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin line between sections; its colour is its background.
 */
public class Divider extends View {

    public Divider(Context context) {
        super(context);
    }

    public Divider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Divider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
