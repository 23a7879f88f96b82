/*
 * A bar with a back icon on the left and a centered title, built on NavigationBar's layout and
 * view lookup. applyAttributes reads an extra title resource from the TitleBar styleable.
 * onBindViews applies that title, wires the back click and sets the bar's background color.
 * Subclasses can veto the default back action by overriding interceptBackClick.
 */
package com.vallenix.truman.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.easemob.helpdeskdemo.R;

import unnamed.BackClickListener;
import unnamed.StyleableAttrs;

/**
 * icon + 标题
 */
public class BackBar extends NavigationBar {
    /**
     * Title string resource from the TitleBar attributes; 0 means none was given, and then the
     * title is left as it is.
     */
    private int titleResId2;

    public BackBar(Context context) {
        super(context);
    }

    public BackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs) {
        super.applyAttributes(attrs);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                StyleableAttrs.TitleBar, 0, 0);
        // Index 3 is read only when present, so otherwise titleResId2 keeps its previous value (0
        // on a new view).
        if (typedArray.hasValue(3)) {
            titleResId2 = typedArray.getResourceId(3, 0);
        }
        typedArray.recycle();
    }

    @Override
    protected void onBindViews() {
        super.onBindViews();
        if (titleResId2 != 0) {
            setTitle(titleResId2);
        }

        if (leftView != null) {
            leftView.setOnClickListener(new OnClickListener() {
                // One BackClickListener per back view, created with the bar's context when the
                // listener is attached.
                private BackClickListener clickHandler = new BackClickListener(getContext());

                @Override
                public void onClick(View view) {
                    // The subclass hook is asked on every click, so its answer can change at
                    // runtime.
                    if (!interceptBackClick()) {
                        clickHandler.onClick(view);
                    }
                }
            });
        }

        setBackgroundResource(R.color.title_bar_bg);
    }

    @Override
    protected int getLayoutId() {
        return com.vallenix.android.kuaiji.R.layout.view_back_bar;
    }

    @Override
    protected final int getLeftViewId() {
        return com.vallenix.android.kuaiji.R.id.checked_left;
    }

    @Override
    protected int getTitleViewId() {
        return com.vallenix.android.kuaiji.R.id.text_title;
    }

    public void setTitle(String text) {
        // Unlike setTitle(int), this does not check titleView, so it needs a layout that supplied
        // the title view.
        titleView.setText(text);
    }

    public void setTitle(int resid) {
        if (titleView != null)
            titleView.setText(resid);
    }

    // Returns true when the back click is handled here instead of the default back action.
    protected boolean interceptBackClick() {
        return false;
    }
}
