package unnamed;

/**
 * A view that follows the reader's day or night theme, as {@link ThemeRefreshable}, and its text
 * size.
 */
public interface ThemeAware extends ThemeRefreshable {

    /** Whether the view's context is still alive, so that it may be restyled. */
    boolean isContextAlive();

    /** Where the current theme is kept. */
    DialogManager getThemePlugin();

    /** The reader chose another text size, in sp. */
    void onFontSizeChanged(int textSize);
}
