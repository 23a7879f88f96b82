package unnamed;

/** The string checks, under the name the search pages use. */
public final class TextHelpers {

    private TextHelpers() {
    }

    /** The string checks. */
    public static class StringUtils extends unnamed.StringUtils {
        protected StringUtils() {
        }
    }
}
