package com.vallenix.android.app.ui.titlebar;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The search box across the top of a picker screen.
 */
public class SearchBar extends FrameLayout {

    public SearchBar(Context context) {
        super(context);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
