package unnamed;

import com.vallenix.android.theme.ThemePlugin;

/** The app's day or night theme; hands on to {@link ThemeManager}. */
public final class ThemeManager2 {

    private ThemeManager2() {
    }

    public static ThemePlugin.THEME getTheme() {
        return ThemeManager.getInstance().getTheme();
    }

    /** Same as {@link #getTheme()}. */
    public static ThemePlugin.THEME getCurrentTheme() {
        return getTheme();
    }
}
