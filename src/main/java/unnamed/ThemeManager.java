package unnamed;

import com.vallenix.android.theme.ThemePlugin;

/** The app's day or night theme, kept by its {@link ThemePlugin}. */
public class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    private final ThemePlugin themePlugin = new ThemePlugin();

    /** 1 in the night theme, 0 otherwise; brought up to date by {@link #getInstance()}. */
    public int themeMode;

    public static ThemeManager getInstance() {
        INSTANCE.themeMode = INSTANCE.getTheme() == ThemePlugin.THEME.NIGHT ? 1 : 0;
        return INSTANCE;
    }

    public ThemePlugin getThemePlugin() {
        return themePlugin;
    }

    /** Same as {@link #getThemePlugin()}. */
    public ThemePlugin getConfig() {
        return themePlugin;
    }

    /** The current theme. */
    public ThemePlugin.THEME getTheme() {
        return themePlugin.getTheme();
    }
}
