package com.vallenix.android.uni.ui.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.uni.data.Keypoint;

/**
 * A row of the giant (big question set) keypoint tree: the expand indicator (for a keypoint with
 * children), the name indented by level, and its question count. A tap on the row's text starts
 * the keypoint through the {@link OnKeypointClickListener}.
 */
public class GiantItemView extends LinearLayout {

    public interface OnKeypointClickListener {
        void onKeypointClick(Keypoint keypoint);
    }

    public final TextView indicatorView;
    private final TextView nameView;
    private final TextView countView;
    private Keypoint keypoint;

    public GiantItemView(Context context, final OnKeypointClickListener listener) {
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
        View.OnClickListener start = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && keypoint != null) {
                    listener.onKeypointClick(keypoint);
                }
            }
        };
        nameView.setOnClickListener(start);
        countView.setOnClickListener(start);
    }

    /** Shows the keypoint at that level of the tree; the indicator only where it has children. */
    public void bind(Keypoint keypoint, int level, boolean hasChildren, boolean expanded) {
        this.keypoint = keypoint;
        setPadding(dp(12) + level * dp(16), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        indicatorView.setText(hasChildren ? (expanded ? "−" : "+") : "");
        nameView.setText(keypoint.getName());
        countView.setText(String.valueOf(keypoint.getCount()));
    }

    public Keypoint getKeypoint() {
        return keypoint;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
