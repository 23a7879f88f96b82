/*
 * A linear layout of page indicator children where selectPage marks at most one child as selected.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.DensityUtils;

public class PageIndicator extends FbLinearLayout {

    /**
     * This is 15 dp converted to pixels once, when the class is loaded.
     */
    public static final int indicatorSize = DensityUtils.dpToPx(15);

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public final void selectPage(int index) {
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            // Every child is updated, so the previous selection is cleared. An out-of-range index
            // such as -1 leaves no child selected.
            view.setSelected(i == index);
        }
    }
}
