/*
 * Abstract base for the bars. A subclass names its layout and its default left, right and title
 * view ids. This class inflates that layout into itself and finds those three views. It pins them
 * to the left edge, the right edge and the horizontal center, and sets each one's visibility.
 * applyAttributes reads ids and visibility flags from the NavigationBar styleable and falls back
 * to the subclass ids when an id is 0. Views are looked up after init inflates the layout and
 * again in onFinishInflate, which then calls the onBindViews hook where subclasses attach
 * listeners.
 */
package com.vallenix.truman.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.truman.ui.container.TmRelativeLayout;

import unnamed.UbbResources;

public abstract class NavigationBar extends TmRelativeLayout {
    private int leftResId;
    private int rightResId;
    private int titleResId;

    /**
     * These start false and are set only in applyAttributes, where the XML default is true. A view
     * styled before that call is made GONE.
     */
    private boolean leftVisible;
    private boolean rightVisible;
    private boolean titleVisible;

    protected View leftView;
    protected View rightView;
    protected TextView titleView;

    protected abstract int getLayoutId();

    protected int getLeftViewId() {
        return 0;
    }

    protected int getRightViewId() {
        return 0;
    }

    protected int getTitleViewId() {
        return 0;
    }

    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);

        // 10 px horizontal padding. BackAndFinishBar narrows the right side to 0 after this call.
        setPadding(10, getPaddingTop(), 10, getPaddingBottom());

        inflater.inflate(getLayoutId(), NavigationBar.this, true);
        findAndStyleViews();
    }

    @Override
    protected void applyAttributes(AttributeSet attrs) {
        super.applyAttributes(attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                UbbResources.NavigationBar, 0, 0);
        // The current field value is the fallback, so a missing attribute keeps any id already
        // set.
        leftResId = typedArray.getResourceId(0, leftResId);
        rightResId = typedArray.getResourceId(1, rightResId);
        titleResId = typedArray.getResourceId(2, titleResId);
        leftVisible = typedArray.getBoolean(3, true);
        rightVisible = typedArray.getBoolean(4, true);
        titleVisible = typedArray.getBoolean(5, true);

        typedArray.recycle();

        // A 0 id means no attribute was given, so the subclass default applies, for example
        // BackBar's checked_left for the left view.
        if (leftResId == 0) {
            leftResId = getLeftViewId();
        }

        if (rightResId == 0) {
            rightResId = getRightViewId();
        }

        if (titleResId == 0) {
            titleResId = getTitleViewId();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Second lookup. The null checks in findAndStyleViews keep views found earlier from being
        // restyled.
        findAndStyleViews();
        onBindViews();
    }

    protected void onBindViews() {

    }

    private void findAndStyleViews() {
        RelativeLayout.LayoutParams params;
        // Each view is taken only once, and only when it has a nonzero id, a matching child exists
        // and its field is still null. The cast requires the view's params to be
        // RelativeLayout.LayoutParams, so it must sit in a RelativeLayout.
        if (leftResId != 0 && findViewById(leftResId) != null && leftView == null) {
            leftView = findViewById(leftResId);
            params = (RelativeLayout.LayoutParams) leftView
                    .getLayoutParams();
            // -1 is RelativeLayout.TRUE, which turns the rule on.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            leftView.setLayoutParams(params);
            leftView.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        }

        if (rightResId != 0 && findViewById(rightResId) != null && rightView == null) {
            rightView = findViewById(rightResId);
            params = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            params.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            rightView.setLayoutParams(params);
            rightView.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
        }

        if (titleResId != 0 && findViewById(titleResId) != null && titleView == null) {
            titleView = (TextView) findViewById(titleResId);
            params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            titleView.setLayoutParams(params);
            titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final View getLeftView() {
        return leftView;
    }

    public final View getRightView() {
        return rightView;
    }
}
