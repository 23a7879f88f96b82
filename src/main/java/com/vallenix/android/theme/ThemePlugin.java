package com.vallenix.android.theme;

import unnamed.AppPreferences;

/**
 * The app's window theme, day or night (day until set), kept in {@link AppPreferences}: a change
 * is stored and broadcast as "broadcast.theme.change".
 */
public class ThemePlugin {

    public enum THEME {
        DAY,
        NIGHT
    }

    public THEME getTheme() {
        return AppPreferences.getInstance().getWindowTheme();
    }

    public void setTheme(THEME theme) {
        AppPreferences.getInstance().setWindowTheme(theme);
    }
}
