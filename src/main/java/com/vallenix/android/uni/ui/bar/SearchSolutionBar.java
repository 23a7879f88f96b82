package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bar over the solution of a searched question: the favourite bar of the collected
 * questions' solutions.
 */
public class SearchSolutionBar extends CollectSolutionBar {

    public SearchSolutionBar(Context context) {
        super(context);
    }

    public SearchSolutionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
