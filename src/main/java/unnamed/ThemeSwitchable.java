package unnamed;

/** A view that recolours itself for the colour theme (ThemeConfig.colorTheme). */
public interface ThemeSwitchable {
    void setColor(int colorTheme);
}
