/*
 * A bar with a back icon on the left, a title and a text button on the right, built on BackBar.
 * The Delegate given to setDelegate decides two things: a click on the right button calls
 * onFinish, and a back click on the left runs BackBar's default handler only when canFinish
 * returns false. The right label is set through setRightText, which must run before
 * setRightTextSize.
 */
package com.vallenix.truman.ui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.vallenix.android.kuaiji.R;

/**
 * icon + 标题 + 文字按钮
 */
public class BackAndFinishBar extends BackBar {
    private CheckedTextView rightTextView;
    private Delegate delegate;

    /**
     * Callbacks from the hosting screen. With no delegate the right button does nothing and back
     * falls through to the default handler.
     */
    public abstract static class Delegate {
        public abstract boolean canFinish();

        public abstract void onFinish();
    }

    public BackAndFinishBar(Context context) {
        super(context);
    }

    public BackAndFinishBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackAndFinishBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Keeps the 10 px left padding that NavigationBar.init sets but drops the right padding to
        // 0.
        setPadding(10, getPaddingTop(), 0, getPaddingBottom());
    }

    @Override
    protected final void applyAttributes(AttributeSet attrs) {
        super.applyAttributes(attrs);
    }

    @Override
    protected final void onBindViews() {
        super.onBindViews();

        // rightView stays null when the layout has no view with the right id, so the listener is
        // attached only when that view was found.
        if (rightView != null) {
            rightView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delegate != null) {
                        delegate.onFinish();
                    }
                }
            });
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.view_back_and_finish_bar;
    }

    @Override
    protected final int getTitleViewId() {
        return R.id.text_title;
    }

    @Override
    protected final boolean interceptBackClick() {
        // When this returns true, BackBar skips its default back listener and the left click does
        // nothing more. onFinish is reached only through the right button.
        return (delegate != null) && delegate.canFinish();
    }

    public void setRightText(String text) {
        // rightTextView is assigned only here, so setRightTextSize throws if it is called before
        // this method.
        rightTextView = (CheckedTextView) findViewById(R.id.checked_right_view);
        rightTextView.setText(text);
        rightTextView.setTextColor(getResources().getColorStateList(R.color.selector_text_white));
    }

    public void setRightTextSize(float sizeSp) {
        rightTextView.setTextSize(sizeSp);
    }

    @Override
    protected final int getRightViewId() {
        return R.id.checked_right;
    }

    public void setDelegate(Delegate $delegate) {
        this.delegate = $delegate;
    }
}
