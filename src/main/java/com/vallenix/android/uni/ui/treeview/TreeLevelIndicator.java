package com.vallenix.android.uni.ui.treeview;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.uni.ui.home.HomeTreeLevelIndicator;

/**
 * The level indicator of a keypoint tree row (toggle image with the lines above and below it),
 * the same view as the home tree's.
 */
public class TreeLevelIndicator extends HomeTreeLevelIndicator {

    public TreeLevelIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TreeLevelIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TreeLevelIndicator(Context context) {
        super(context);
    }
}
