/*
 * A ScrollView that takes part in the same theme contract as the other views. Each constructor
 * ends by calling applyTheme. isNightMode checks the view's context through Logger.
 */
package com.vallenix.android.common.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import unnamed.DialogManager;
import unnamed.Logger;
import unnamed.ThemeRefreshable;

public class FbScrollView extends ScrollView implements ThemeRefreshable {
    public FbScrollView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        LayoutInflater.from(context);
        applyTheme();
    }

    public FbScrollView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context);
        applyTheme();
    }

    public FbScrollView(Context context) {
        super(context);
        LayoutInflater.from(context);
        applyTheme();
    }

    @Override
    public final boolean isNightMode() {
        return Logger.isNightMode((Object) getContext());
    }

    // The scroll container itself has nothing to theme.
    @Override
    public final void applyTheme() {
    }

    /**
     * Looks up the shared instance on each call instead of keeping it in a field.
     */
    public DialogManager getThemePlugin() {
        return DialogManager.getInstance();
    }
}
