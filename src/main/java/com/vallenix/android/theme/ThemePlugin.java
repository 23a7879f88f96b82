package com.vallenix.android.theme;

/**
 * Holds the app's current window theme, day or night (day until set).
 */
public class ThemePlugin {

    public enum THEME {
        DAY,
        NIGHT
    }

    private THEME theme = THEME.DAY;

    public THEME getTheme() {
        return theme;
    }

    public void setTheme(THEME theme) {
        this.theme = theme;
    }
}
