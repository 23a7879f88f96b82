/*
 * Abstract base for section rows that are configured from XML attributes. initView inflates the
 * subclass's layout and injects its views. It then centres the children vertically and reads five
 * styled attributes into protected fields. Finally it calls refresh so that the subclass can push
 * those fields into its views.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.ui.container.FbLinearLayout;

import unnamed.StyleableAttrs;

public abstract class SectionItemCell extends FbLinearLayout {

    protected String labelText;
    protected String contentText;
    protected boolean arrowVisible;
    protected boolean dividerVisible;
    protected boolean useMargins;

    public SectionItemCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SectionItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionItemCell(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(getLayoutId(), this, true);
        Injector.inject(this, this);
        setGravity(Gravity.CENTER_VERTICAL);
        // Indices 0 to 4 follow the order of the SectionItemCell styleable array. The defaults
        // give no arrow, a visible divider and no margins, and missing strings read as null.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SectionItemCell, 0, 0);
        labelText = a.getString(0);
        contentText = a.getString(1);
        arrowVisible = a.getBoolean(2, false);
        dividerVisible = a.getBoolean(3, true);
        useMargins = a.getBoolean(4, false);
        // The TypedArray is recycled before refresh, which only reads the copied fields.
        a.recycle();
        refresh();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }

    public abstract void refresh();

    protected abstract int getLayoutId();
}
