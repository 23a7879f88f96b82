package com.vallenix.android.common.ui.container;

import android.content.res.Configuration;
import android.content.res.Resources;

import unnamed.ThemeRefreshable;

/**
 * The theme hooks that {@link FbFrameLayout}, {@link FbLinearLayout} and {@link FbRelativeLayout}
 * share: {@link #applyTheme} hands on to {@link #onApplyTheme}, then {@link #onThemeChanged}, then
 * {@link #refreshTheme}; a subclass overrides the one hook it uses and calls super. Night mode is read
 * from the view's configuration.
 */
public interface FbContainer extends ThemeRefreshable {

    /** The view's resources (the view answers). */
    Resources getResources();

    @Override
    default void applyTheme() {
        onApplyTheme();
    }

    default void onApplyTheme() {
        onThemeChanged();
    }

    default void onThemeChanged() {
        refreshTheme();
    }

    /** Whether the view is shown in night mode (the night configuration is in force). */
    @Override
    default boolean isNightMode() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
