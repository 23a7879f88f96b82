/*
 * Recomputes its column count when onLayoutChanged reports a new width; attachTo only installs it,
 * so until then the constructor's count holds. Band counts win over the item-size fit, and with
 * neither set the count is left unchanged.
 */
package com.vallenix.android.ui.pad.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutSpec;
import unnamed.Padding;

/**
 * A vertical grid whose column count follows the list's width: either one count per width band
 * (setSpanCounts: below 600dp, 600 to 900dp, from 900dp) or as many items of setItemSize as fit
 * with setSpacing between them inside setPaddings.
 */
public class AutoGridLayoutManager extends GridLayoutManager implements LayoutSpec {
    /**
     * Band edges in dp; a width exactly on an edge falls in the wider band.
     */
    private static final int[] BREAKPOINTS_DP = {600, 900};

    private final float density;
    private int[] spanCounts;
    private int itemSize;
    private int spacing;
    private Padding paddings = Padding.EMPTY;

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** One column count per width band, narrowest first. */
    public AutoGridLayoutManager setSpanCounts(int... spanCounts) {
        this.spanCounts = spanCounts;
        return this;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setPaddings(Padding paddings) {
        this.paddings = paddings == null ? Padding.EMPTY : paddings;
    }

    @Override
    public void attachTo(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).setLayoutManager(this);
        }
    }

    @Override
    public void onLayoutChanged(View view, int oldWidth, int newWidth, int maxWidth, int maxHeight) {
        int span = spanCountFor(newWidth);
        // Zero means nothing is configured; an equal count skips setSpanCount.
        if (span > 0 && span != getSpanCount()) {
            setSpanCount(span);
        }
    }

    private int spanCountFor(int width) {
        if (spanCounts != null && spanCounts.length > 0) {
            float widthDp = width / density;
            int band = 0;
            while (band < BREAKPOINTS_DP.length && widthDp >= BREAKPOINTS_DP[band]) {
                band++;
            }
            // Extra bands reuse the last count: setSpanCounts(2, 3) at 1000dp gives band 2,
            // clamped to index 1, so 3 columns.
            return spanCounts[Math.min(band, spanCounts.length - 1)];
        }
        if (itemSize > 0) {
            int available = width - paddings.left - paddings.right;
            // Adding one spacing fits n items with n-1 gaps: width 1000, paddings 20 each,
            // itemSize 300 and spacing 20 give (960 + 20) / 320 = 3 columns.
            return Math.max(1, (available + spacing) / (itemSize + spacing));
        }
        return 0;
    }
}
