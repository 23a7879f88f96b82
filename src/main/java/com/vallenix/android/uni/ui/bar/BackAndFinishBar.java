package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The uni screens' bar with back icon, title and a text button on the right (see
 * {@link com.vallenix.truman.ui.bar.BackAndFinishBar.Delegate}); the same bar as the truman one.
 */
public class BackAndFinishBar extends com.vallenix.truman.ui.bar.BackAndFinishBar {

    /**
     * The bar's callbacks as the uni screens name them: a click on the right button reaches
     * {@link #onRightClick()}, by default {@link #onFinishClick()}; the back click keeps its usual
     * action.
     */
    public abstract static class Delegate extends com.vallenix.truman.ui.bar.BackAndFinishBar.Delegate {

        @Override
        public boolean canFinish() {
            return false;
        }

        @Override
        public void onFinish() {
            onRightClick();
        }

        public void onRightClick() {
            onFinishClick();
        }

        public void onFinishClick() {
        }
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
}
