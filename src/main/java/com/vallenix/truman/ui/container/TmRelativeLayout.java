package com.vallenix.truman.ui.container;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.common.ui.container.FbRelativeLayout;

/**
 * The lecture pages' RelativeLayout: the app's {@link FbRelativeLayout}, whose XML attributes a
 * subclass reads in {@link #applyAttributes} (before init; they may be null).
 */
public class TmRelativeLayout extends FbRelativeLayout {

    public TmRelativeLayout(Context context) {
        super(context);
    }

    public TmRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TmRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void parseAttributes(AttributeSet attrs) {
        super.parseAttributes(attrs);
        applyAttributes(attrs);
    }

    protected void applyAttributes(AttributeSet attrs) {
    }
}
