package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The uni screens' list of which one item is checked; the same list as the truman one.
 */
public class SingleChoiceListView extends com.vallenix.truman.ui.SingleChoiceListView {

    /** Told the position of the item that became checked. */
    public interface OnChoiceChangedListener extends unnamed.OnChoiceChangedListener {
    }

    public SingleChoiceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SingleChoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChoiceListView(Context context) {
        super(context);
    }
}
