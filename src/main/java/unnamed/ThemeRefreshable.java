package unnamed;

/**
 * A view that recolours itself for the current day or night theme. Views implement
 * {@link #applyTheme()} or {@link #refreshTheme()}; calling applyTheme reaches either.
 */
public interface ThemeRefreshable {

    /** Applies the current theme's colours; by default through {@link #refreshTheme()}. */
    default void applyTheme() {
        refreshTheme();
    }

    /** Re-reads the current theme's colours; nothing by default. */
    default void refreshTheme() {
    }

    /** Whether the view is shown in night mode; views that follow the theme answer for themselves. */
    default boolean isNightMode() {
        return false;
    }

    /** Whether the view follows the theme at all; it does by default. */
    default boolean isThemeEnabled() {
        return true;
    }

    /** Whether the view may restyle now (its context still alive); it may by default. */
    default boolean canRefreshTheme() {
        return true;
    }
}
