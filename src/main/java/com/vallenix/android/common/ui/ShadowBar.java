/*
 * Creates a plain view that themes itself as soon as it is built. Every constructor calls
 * applyTheme, which passes the view and the shadow-bar theme value to the shared instance from
 * getThemePlugin. isNightMode defers to a static check on the view's context.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DialogManager;
import unnamed.Logger;
import unnamed.ThemeRefreshable;

public class ShadowBar extends View implements ThemeRefreshable {
    public ShadowBar(Context context) {
        super(context);
        applyTheme();
    }

    public ShadowBar(Context context, AttributeSet attr) {
        super(context, attr);
        applyTheme();
    }

    public ShadowBar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        getThemePlugin().applyTheme(this, Logger.shadowBarTheme);
    }

    @Override
    public final boolean isNightMode() {
        return Logger.isNightMode((Object) getContext());
    }

    public DialogManager getThemePlugin() {
        return DialogManager.getInstance();
    }
}
