package com.vallenix.android.uni.ui.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The uni screens' bar with back icon, title and a text button on the right (see
 * {@link com.vallenix.truman.ui.bar.BackAndFinishBar.Delegate}); the same bar as the truman one.
 */
public class BackAndFinishBar extends com.vallenix.truman.ui.bar.BackAndFinishBar {

    /**
     * The uni screens' callbacks of the bar: the right view's click arrives in onRightClick (by
     * default onFinishClick); a screen that overrides onBackClick handles the back icon itself,
     * else the bar's default back runs.
     */
    public abstract static class Delegate extends com.vallenix.truman.ui.bar.BackAndFinishBar.Delegate {

        public void onBackClick() {
        }

        public void onRightClick() {
            onFinishClick();
        }

        public void onFinishClick() {
        }

        @Override
        public boolean canFinish() {
            if (handlesBack()) {
                onBackClick();
                return true;
            }
            return false;
        }

        @Override
        public void onFinish() {
            onRightClick();
        }

        private boolean handlesBack() {
            try {
                return getClass().getMethod("onBackClick").getDeclaringClass() != Delegate.class;
            } catch (NoSuchMethodException e) {
                return false;
            }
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
