/*
 * Page base that blocks the back key unless the soft keyboard is up or a subclass makes
 * canGoBack() return false. KeyboardLayoutListener, attached to the content view in onCreate,
 * keeps keyboardShown current.
 */
package com.vallenix.android.uni.activity.base;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.annotation.ViewId;

public abstract class NoBackActivity
        extends BaseActivity {
    @ViewId(android.R.id.content)
    View rootView;
    /**
     * Written only by KeyboardLayoutListener when the layout height gap crosses 200 pixels.
     */
    boolean keyboardShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    // Back only goes through while the soft keyboard is shown or canGoBack() returns false.
    @Override
    public void onBackPressed() {
        if (this.keyboardShown || !canGoBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Empty hook called statically after each keyboard visibility change.
     */
    protected static void onKeyboardVisibilityChanged() {
    }

    public boolean canGoBack() {
        return true;
    }
}
