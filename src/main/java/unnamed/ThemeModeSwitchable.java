package unnamed;

/** A view that follows the reading mode (day or night). */
public interface ThemeModeSwitchable {
    void setThemeMode(int themeMode);
}
