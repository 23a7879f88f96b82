package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The uni screens' back bar (back icon and title); the same bar as the truman one.
 */
public class BackBar extends com.vallenix.truman.ui.bar.BackBar {

    public BackBar(Context context) {
        super(context);
    }

    public BackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
