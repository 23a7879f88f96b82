package unnamed;

/** The question pages' colour theme; 0 is the default theme. */
public class ThemeConfig {
    private static final ThemeConfig INSTANCE = new ThemeConfig();

    public int colorTheme;

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }
}
