/*
 * Draws one small round dot for each page of a ViewPager's adapter and recolours them so only the
 * current page's dot is highlighted. setViewPager builds the dots from the adapter's count and
 * colours them once. It then keeps them in step through a page-change listener that calls select
 * with each newly selected page.
 */
package com.vallenix.android.home.ti.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one a page; the dot of the page shown is highlighted.
 */
public class DotsIndicator extends LinearLayout {

    private static final int NORMAL_COLOR = 0xFFDDDDDD;
    private static final int SELECTED_COLOR = 0xFF2F80ED;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Follows the pager; its adapter must be set first. */
    public void setViewPager(ViewPager pager) {
        // Clearing first lets a later call rebuild the row for a changed page count.
        removeAllViews();
        // A pager without an adapter gives no dots, and select then finds no children to colour.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // The dot is 6 density-independent pixels, e.g. 18 px at density 3. Margins of half that
        // on each side leave a gap of one dot's width between dots.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Each dot gets a fresh oval drawable, since a single shared drawable could not hold two
     * colours. A position outside 0..count-1 leaves every dot in NORMAL_COLOR.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }
}
