/*
 * A ViewGroup that turns an item array into clickable TextView labels and arranges them in lines.
 * setItems asks the subclass's adapter for each label and ties each item to its label's click
 * listener. onMeasure and onLayout then walk the children with the same wrapping test, starting a
 * new line when a label would pass the content width. itemSpacing is the gap both between labels
 * on a line and between lines.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.DensityUtils;

/**
 * Lays out one label per item from left to right, wrapping to a new line when a label does not
 * fit. Subclasses give the adapter that labels their items; a click on a label goes to the
 * delegate with its item.
 */
public abstract class FlowLayout<T> extends ViewGroup {
    /**
     * Inner padding of each label: 6dp left and right, and half of that, 3dp, at top and bottom;
     * it is converted once, when the class loads.
     */
    private static final int PADDING = DensityUtils.dp2px(6);

    /** Told which item's label was clicked. */
    public interface Delegate<T> {
        void onItemClick(Object item);
    }

    /** The same as Delegate, under the name some callers use. */
    public interface OnItemClickListener<T> extends Delegate<T> {
    }

    /** Labels the items. */
    public abstract class Adapter {
        private final Object[] objects;

        public Adapter(Object[] objects) {
            this.objects = objects;
        }

        public int getCount() {
            // A null array gives no labels rather than a failure.
            return objects == null ? 0 : objects.length;
        }

        public Object getItem(int position) {
            return objects[position];
        }

        protected abstract CharSequence getLabel(Object object);
    }

    /**
     * Read when a label is clicked, not when labels are built, so a delegate set after setItems
     * still receives the clicks.
     */
    private Delegate<T> delegate;
    private int itemSpacing = DensityUtils.dp2px(8);

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    protected abstract Adapter createAdapter(Object[] objects);

    public void setDelegate(Delegate<T> delegate) {
        this.delegate = delegate;
    }

    /** The gap between labels, across and between lines; 8dp unless set. */
    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        // Both measuring and layout use the spacing, so a full new layout pass is requested.
        requestLayout();
    }

    /** Shows one label for each item, in order. */
    public void setItems(T[] items) {
        // The old labels are dropped first, so each call replaces the whole set.
        removeAllViews();
        final Adapter adapter = createAdapter(items);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captured as a final local, so each label's listener reports its own item.
            final Object item = adapter.getItem(i);
            TextView label = new TextView(getContext());
            label.setText(adapter.getLabel(item));
            label.setPadding(PADDING, PADDING / 2, PADDING, PADDING / 2);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delegate != null) {
                        delegate.onItemClick(item);
                    }
                }
            });
            addView(label);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit to wrap at, so all labels go on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // In a bounded width each label may take at most the content width, clamped at zero,
            // so a label wider than a line is narrowed rather than overflowing; its height is not
            // limited.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), bounded ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test keeps the first label of a line on that line even when it alone is
            // too wide. Example: maxWidth 300 and spacing 8 with labels 120, 150 and 40 wide; x
            // becomes 128, then 286, and 286 + 40 = 326 > 300, so the third label wraps.
            if (bounded && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + itemSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + itemSpacing;
            // x holds a trailing spacing after the last label, which is taken off here so that
            // width is the real extent of the widest line.
            width = Math.max(width, x - itemSpacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The last line never triggers a wrap, so its height is added after the loop; spacing is
        // only added between lines.
        height += lineHeight;
        // resolveSize fits the wanted size, padding included, within the limits the parent's spec
        // sets.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same x > 0 wrapping test as onMeasure, against the width actually given, so
        // labels are placed on the lines they were measured for.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += lineHeight + itemSpacing;
                x = 0;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            // Each label is placed at its measured size; nothing is stretched to fill the line.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + itemSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
