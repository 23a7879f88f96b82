package com.vallenix.android.ui.pad.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BreakpointList;
import unnamed.LayoutPositions;
import unnamed.LayoutSpec;
import unnamed.Padding;

/**
 * A horizontal list of banners that follows its width: in each width band (see
 * {@link LayoutPositions}) the list shows the band's number of banners side by side, with the
 * band's padding and spacing, and a strip of the next banner (the band's size) where there are
 * more.
 */
public class AutoBannerListLayoutManager extends LinearLayoutManager implements LayoutSpec {
    private final float density;
    private BreakpointList<Integer> sizes;
    private BreakpointList<Integer> breakpoints;
    private BreakpointList<Padding> paddings;
    private BreakpointList<Integer> spacing;
    private int itemWidth;

    public AutoBannerListLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** The strip of the next banner that shows, by band. */
    public AutoBannerListLayoutManager setSizes(Integer... sizes) {
        this.sizes = BreakpointList.of(sizes);
        return this;
    }

    /** How many banners show side by side, by width. */
    public AutoBannerListLayoutManager setBreakpoints(BreakpointList<Integer> breakpoints) {
        this.breakpoints = breakpoints;
        return this;
    }

    public AutoBannerListLayoutManager setPaddings(Padding... paddings) {
        this.paddings = BreakpointList.of(paddings);
        return this;
    }

    public AutoBannerListLayoutManager setSpacing(Integer... spacing) {
        this.spacing = BreakpointList.of(spacing);
        return this;
    }

    @Override
    public void attachTo(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setLayoutManager(this);
        }
        update(view, view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels);
    }

    @Override
    public void onLayoutChanged(View view, int oldWidth, int newWidth, int maxWidth, int maxHeight) {
        update(view, newWidth);
        requestLayout();
    }

    private void update(View view, int width) {
        int widthDp = Math.round(width / density);
        int band = LayoutPositions.indexOfWidth(widthDp);
        Padding padding = BreakpointList.get(paddings, band, Padding.EMPTY);
        int gap = BreakpointList.get(spacing, band, 0);
        Integer count = breakpoints == null ? null : breakpoints.forWidth(widthDp);
        int shown = count == null || count < 1 ? 1 : count;
        int peek = getItemCount() > shown ? BreakpointList.get(sizes, band, 0) : 0;
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        itemWidth = Math.max(0, (width - padding.left - padding.right - gap * (shown - 1) - peek) / shown);
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = itemWidth;
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
