package unnamed;

/** A view that follows the day or night theme, as {@link ThemeRefreshable}. */
public interface ThemeAware extends ThemeRefreshable {
}
