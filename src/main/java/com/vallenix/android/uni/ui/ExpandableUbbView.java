/*
 * Shows a label and a UBB content view that starts hidden behind an expand button, and switches
 * between expanded and folded states on the two buttons. Expanding shows the content with no line
 * limit, renders it again and lets it take touches. Folding hides it again, tells the optional
 * FoldListener and blocks its touches.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ui.container.FbFrameLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.MaxLineAdjustable;

public class ExpandableUbbView extends FbFrameLayout implements MaxLineAdjustable {
    @ViewId(R.id.label)
    private TextView labelView;
    @ViewId(R.id.btn_expand)
    private TextView btnExpand;
    @ViewId(R.id.btn_fold)
    private TextView btnFold;
    @ViewId(R.id.ubb_content)
    public UniUbbView ubbContent;
    private FoldListener foldListener;

    /**
     * The default onFold does nothing, so subclasses override it only when they need it.
     */
    public abstract static class FoldListener {
        public void onFold() {}
    }

    /**
     * This returns the listener so the call can be chained. A listener is optional; the fold
     * handler skips it when none is set.
     */
    public static FoldListener setFoldListener(ExpandableUbbView instance, FoldListener foldListener) {
        instance.foldListener = foldListener;
        return foldListener;
    }
    public ExpandableUbbView(Context context) {
        super(context);
    }

    public ExpandableUbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExpandableUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init(Context ctx, LayoutInflater inflater, AttributeSet attrs) {
        super.init(ctx, inflater, attrs);
        inflater.inflate(R.layout.view_expandable_ubb, this);
        Injector.inject(this, this);
        ubbContent.setForbidTouch(true);

        final ExpandableUbbView self = this;
        btnExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                self.ubbContent.setVisibility(VISIBLE);
                // The line limit is lifted before rendering, so a limit set through adjustMaxLine
                // no longer applies once the view is expanded.
                self.ubbContent.setMaxLines(Integer.MAX_VALUE);
                self.ubbContent.renderUbb((HighlightAreas) null);
                self.btnExpand.setVisibility(GONE);
                self.btnFold.setVisibility(VISIBLE);
                self.ubbContent.setForbidTouch(false);
            }
        });
        // Initial folded state: content and fold button are hidden, and the expand button keeps
        // the visibility the layout gives it.
        ubbContent.setVisibility(GONE);
        btnFold.setVisibility(GONE);

        btnFold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                self.ubbContent.setVisibility(GONE);
                self.btnExpand.setVisibility(VISIBLE);
                self.btnFold.setVisibility(GONE);
                // The listener runs after the views are swapped but before touches on the content
                // are blocked again.
                if (self.foldListener != null) {
                    self.foldListener.onFold();
                }
                self.ubbContent.setForbidTouch(true);
            }
        });
    }

    public void setScrollView(ScrollView scrollView) {
        ubbContent.setScrollView(scrollView);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The content is rendered again with each theme change; after that, the label and both
        // buttons get themed text colors and arrow icons.
        ubbContent.renderUbb((HighlightAreas) null);
        getThemePlugin().applyTextColor(labelView, R.color.text_solution_section_label);
        getThemePlugin().applyTextColor(btnExpand, R.color.text_emph)
                .applyCompoundDrawable(btnExpand, R.drawable.selector_icon_arrow_down);
        getThemePlugin().applyTextColor(btnFold, R.color.text_emph)
                .applyCompoundDrawable(btnFold, R.drawable.selector_icon_arrow_up);
    }

    @Override
    public final void adjustMaxLine(int maxLine) {
        // Only sets the content's line limit; expanding replaces it with no limit.
        ubbContent.setMaxLines(maxLine);
    }
}
