package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bar over the solutions of collected, noted, searched or giants' questions, where the
 * favourite box is the main action.
 */
public class CollectSolutionBar extends SolutionBar {

    public CollectSolutionBar(Context context) {
        super(context);
    }

    public CollectSolutionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFavoriteChecked(boolean favorite) {
        setChecked(favorite);
    }

    /** The same as {@link #setFavoriteChecked(boolean)}. */
    public void setFavoriteState(boolean favorite) {
        setFavoriteChecked(favorite);
    }
}
