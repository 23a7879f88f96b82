package unnamed;

import com.vallenix.android.theme.ThemePlugin;

/** The app's plugins as pages ask for them: the theme plugin, kept by {@link ThemeManager}. */
public final class PluginCenter {

    private static final PluginCenter INSTANCE = new PluginCenter();

    public static PluginCenter getInstance() {
        return INSTANCE;
    }

    public ThemePlugin getThemePlugin() {
        return ThemeManager.getInstance().getThemePlugin();
    }
}
