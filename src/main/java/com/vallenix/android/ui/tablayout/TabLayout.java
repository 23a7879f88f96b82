/*
 * Adds nothing to Material's tab layout; the three constructors pass straight to the matching
 * superclass ones, so XML attributes and default styles apply unchanged.
 */
package com.vallenix.android.ui.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Material's TabLayout under the name the app's layouts give it.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
