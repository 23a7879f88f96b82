package com.vallenix.android.uni.activity.base;

import android.view.ViewTreeObserver;

/**
 * Runs after every layout pass of the window to track whether the soft keyboard is shown.
 */
final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private NoBackActivity activity;

    KeyboardLayoutListener(NoBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // A height gap of more than 200 pixels is taken as the soft keyboard being shown.
        boolean keyboardShown = this.activity.rootView.getRootView().getHeight() - this.activity.rootView.getHeight() > 200;
        // Acts only on a change, so the hook fires once per transition and not on every layout.
        if (this.activity.keyboardShown != keyboardShown) {
            this.activity.keyboardShown = keyboardShown;
            NoBackActivity.onKeyboardVisibilityChanged();
        }
    }
}
