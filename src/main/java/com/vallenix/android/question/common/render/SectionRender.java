package com.vallenix.android.question.common.render;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseSectionRender;
import unnamed.DensityUtils;

/**
 * A titled section of the solution page: the title above the view of its body. A collapsible
 * section opens and closes its body when the title is tapped; any other section always shows it.
 */
public class SectionRender extends BaseSectionRender {

    /** How a section looks; the plain look leaves the title and the body as made. */
    public static class Config {
        public void apply(TextView titleView, FrameLayout contentContainer) {
        }
    }

    public final Context context;
    public final String title;
    public final BaseSectionRender body;
    public final LinearLayout rootView;
    public final TextView titleView;
    public final FrameLayout contentContainer;
    public boolean expanded;
    public boolean collapsible;

    public SectionRender(Context context, String title, BaseSectionRender body) {
        this(context, title, body, null, false, false);
    }

    public SectionRender(Context context, String title, BaseSectionRender body, Config config,
                         boolean expanded, boolean collapsible) {
        this.context = context;
        this.title = title;
        this.body = body;
        this.expanded = expanded;
        this.collapsible = collapsible;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(DensityUtils.dpToPx(20.0F), DensityUtils.dpToPx(15.0F),
                DensityUtils.dpToPx(20.0F), 0);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setOnClickListener(v -> {
            if (this.collapsible) {
                this.expanded = !this.expanded;
                showContent();
            }
        });
        contentContainer = new FrameLayout(context);
        rootView.addView(titleView);
        rootView.addView(contentContainer);
        if (config != null) {
            config.apply(titleView, contentContainer);
        }
        showContent();
    }

    /** Puts the body's view under the title; null when the body has nothing to show. */
    @Override
    public View createView() {
        View content = body == null ? null : body.getView();
        if (content == null) {
            return null;
        }
        if (content.getParent() == null) {
            contentContainer.addView(content);
        }
        return rootView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        rootView.setVisibility(visibility);
    }

    public void showContent() {
        contentContainer.setVisibility(!collapsible || expanded ? View.VISIBLE : View.GONE);
    }
}
