package unnamed;

/** Groups the small helpers by kind. */
public final class Utils {

    private Utils() {
    }

    /** The string helpers of {@link unnamed.StringUtils}. */
    public static class StringUtils extends unnamed.StringUtils {
        protected StringUtils() {
        }
    }
}
