/*
 * Renders one paper entry as a title plus a status line from the adapter_paper layout, with side
 * padding shared with other report rows and its own paper-specific vertical padding.
 */
package com.vallenix.android.uni.ui.paper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.ReportDimens;

public class PaperItemView extends FbRelativeLayout {

    private static final int horizontalPadding = ReportDimens.horizontalPadding;
    private static final int verticalPadding = ReportDimens.paperVerticalPadding;

    @ViewId(R.id.text_title)
    public TextView textTitle;

    @ViewId(R.id.text_status)
    public TextView textDifficulty;

    public PaperItemView(Context context) {
        super(context);

    }

    public PaperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaperItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates adapter_paper straight into this relative layout, applies the padding to this
     * container rather than to its children, then injects the two public text views, which stay
     * null until this runs.
     */
    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        inflater.inflate(R.layout.adapter_paper, this, true);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        Injector.inject(this, this);
    }

}
