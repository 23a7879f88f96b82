/*
 * Draws one rounded bar per page of a ViewPager2 and follows that pager through two listeners that
 * attach registers. A page-change callback moves the selected index, and an adapter observer
 * recounts the pages when items change, are inserted or are removed. Both only update count or
 * current and ask for a new layout or draw, so onMeasure and onDraw work from the same two fields.
 * The view's width is sized to fit the bars, which are drawn from the left padding and centred
 * vertically.
 */
package com.vallenix.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of page dots for a ViewPager2: one rounded bar per page, the current one in the selected
 * color and width. setStyle sets colors and sizes (in pixels).
 */
public class DotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * White at half alpha, in ARGB, while the selected bar is opaque white. The sizes below are
     * pixels and are equal by default, so every bar has the same shape until setStyle changes
     * them.
     */
    private int normalColor = 0x80FFFFFF;
    private int selectedColor = Color.WHITE;
    private float normalWidth = 12;
    private float selectedWidth = 12;
    private float dotHeight = 12;
    private float cornerRadius = 6;
    private float gap = 12;
    private int count;
    private int current;
    private ViewPager2 viewPager;
    /**
     * The adapter whose observer is registered. It is kept apart from the pager so that the same
     * adapter is unregistered even if the pager's adapter has changed since.
     */
    private RecyclerView.Adapter<?> observedAdapter;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateCount();
        }
    };

    public DotsIndicator(Context context) {
        super(context);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colors of the other dots and the current one, their widths, the dots' height and corner
     * radius, and the gap between dots.
     */
    public void setStyle(int normalColor, int selectedColor, float normalWidth, float selectedWidth,
                         float dotHeight, float cornerRadius, float gap) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.normalWidth = normalWidth;
        this.selectedWidth = selectedWidth;
        this.dotHeight = dotHeight;
        this.cornerRadius = cornerRadius;
        this.gap = gap;
        requestLayout();
        invalidate();
    }

    /** Follows the pager's pages and its adapter's page count; the adapter must be set first. */
    public void attach(ViewPager2 pager) {
        // Unregistering first stops a repeated attach from leaving callbacks on the old pager and
        // adapter, which would otherwise keep updating this view.
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        viewPager = pager;
        pager.registerOnPageChangeCallback(pageCallback);
        // If there is no adapter at this point, no observer is registered and count stays 0; a
        // later adapter is picked up only by calling attach again.
        if (pager.getAdapter() != null) {
            observedAdapter = pager.getAdapter();
            observedAdapter.registerAdapterDataObserver(dataObserver);
        }
        current = pager.getCurrentItem();
        updateCount();
    }

    public void setViewPager(ViewPager2 pager) {
        attach(pager);
    }

    private void updateCount() {
        count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the selected bar plus each other bar with a gap before it. E.g. 5 pages,
        // selectedWidth 24, normalWidth 12, gap 12: 24 + 4 × 24 = 120. Rounding up keeps a
        // fractional width from clipping the last bar.
        float width = count == 0 ? 0 : selectedWidth + (count - 1) * (normalWidth + gap);
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(dotHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        // Centred in the full height, with top and bottom padding ignored. Horizontally the bars
        // start at the left padding and are not centred when the view is wider than they are.
        float top = (getHeight() - dotHeight) / 2f;
        for (int i = 0; i < count; i++) {
            // When current is not below count, no bar is drawn as selected.
            boolean selected = i == current;
            float width = selected ? selectedWidth : normalWidth;
            paint.setColor(selected ? selectedColor : normalColor);
            rect.set(left, top, left + width, top + dotHeight);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            left += width + gap;
        }
    }
}
