package com.vallenix.android.app.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

/**
 * The title bar of the app's screens: the common bar (back on the left, title, a right action)
 * with the right action's text, image and visibility settable, and a listener for its taps.
 */
public class TitleBar extends com.vallenix.android.common.ui.bar.TitleBar {

    /** Told when the right action is tapped. */
    public interface TitleBarListener {
        void onRightClick();
    }

    public interface Listener extends TitleBarListener {
    }

    public interface Callback extends TitleBarListener {
    }

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The left view is the back button of the screen that holds the bar.
        if (leftView != null) {
            leftView.setOnClickListener(v -> {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        }
    }

    public void setListener(final TitleBarListener listener) {
        setDelegate(listener == null ? null : new Delegate() {
            @Override
            public void onAction() {
                listener.onRightClick();
            }
        });
    }

    public void setCallback(Callback callback) {
        setListener(callback);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setRightVisible(boolean visible) {
        rightVisible = visible;
        if (rightView != null) {
            rightView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setRightText(CharSequence text) {
        getRightCheckedView().setText(text);
        setRightVisible(true);
    }

    public void setRightTextColor(int colorRes) {
        getRightCheckedView().setTextColor(getResources().getColor(colorRes));
    }

    /** The right text's size in sp. */
    public void setRightTextSize(int textSize) {
        getRightCheckedView().setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setRightImageResource(int drawableRes) {
        CheckedTextView right = getRightCheckedView();
        right.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        setRightVisible(true);
    }

    /** The right action's view, which shows the right image. */
    public CheckedTextView getRightImgageView() {
        return getRightCheckedView();
    }
}
