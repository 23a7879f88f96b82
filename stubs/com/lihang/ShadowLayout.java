/*
 * Stand-in for lihangleo2's ShadowLayout (com.lihang), which no registry serves: a frame that
 * casts a shadow around its content. Here the shadow is the platform's own, from an elevation on
 * the frame's outline.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private static final float SHADOW_DP = 4f;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
        setElevation(SHADOW_DP * getResources().getDisplayMetrics().density);
    }
}
