package com.vallenix.android.uni.ui.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What {@link GiantItemView} and {@link HistoryItemView} share: a row of a keypoint tree with the
 * expand indicator (for a keypoint with children), the keypoint's name indented by its level, and
 * its question count.
 */
public abstract class KeypointItemView<K> extends LinearLayout {
    public final TextView indicatorView;
    protected final TextView nameView;
    protected final TextView countView;
    private K keypoint;

    protected KeypointItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        indicatorView = new TextView(context);
        indicatorView.setGravity(Gravity.CENTER);
        addView(indicatorView, new LayoutParams(dp(24), dp(24)));
        nameView = new TextView(context);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        countView = new TextView(context);
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the keypoint at that level of the tree; the indicator only where it has children. */
    protected void show(K keypoint, String name, int count, int level, boolean hasChildren, boolean expanded) {
        this.keypoint = keypoint;
        setPadding(dp(12) + level * dp(16), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        indicatorView.setText(hasChildren ? (expanded ? "−" : "+") : "");
        nameView.setText(name);
        countView.setText(String.valueOf(count));
    }

    public K getKeypoint() {
        return keypoint;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
