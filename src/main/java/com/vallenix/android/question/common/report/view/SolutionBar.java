package com.vallenix.android.question.common.report.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar at the bottom of a report that opens the solutions: two buttons (all solutions, wrong
 * ones only) or a single one.
 */
public class SolutionBar extends LinearLayout {

    public SolutionBar(Context context) {
        this(context, null);
    }

    public SolutionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows the two buttons "全部解析" and "错题解析". */
    public void showSolutionButtons(View.OnClickListener allListener, View.OnClickListener errorListener) {
        removeAllViews();
        addView(button(null, "全部解析", null, allListener));
        addView(button(null, "错题解析", null, errorListener));
    }

    /** Shows one button with this text, and an icon and a background where given. */
    public void showSingleButton(Drawable icon, CharSequence text, Drawable background, View.OnClickListener listener) {
        removeAllViews();
        addView(button(icon, text, background, listener));
    }

    private TextView button(Drawable icon, CharSequence text, Drawable background, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        if (background != null) {
            button.setBackground(background);
        }
        button.setOnClickListener(listener);
        button.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
